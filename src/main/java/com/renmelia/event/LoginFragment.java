/*
 * Shows a simple fragment layout whose login button passes the host activity to
 * LoginChecker.ensureLogin. It also logs each visibility change the fragment framework reports,
 * both from hide/show transactions and from the user-visible hint.
 */
package com.renmelia.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import app.util.LoginChecker;
import com.renmelia.commonlib.base.CommonBaseFragment;
import com.renmelia.eventsmain.R;

public class LoginFragment extends CommonBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initViews() {

        // The listener is attached once, when initViews runs. getActivity() is only read when the
        // button is clicked.
        rootView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginChecker.ensureLogin(getActivity());
            }
        });

    }

    private void init() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both visibility hooks log at error level under the same tag, so a hide/show and a pager
        // visibility change can be told apart only by their message prefix.
        Log.e("TAG", "hidden: " + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "setUserVisibleHint: " + isVisibleToUser);
    }


}
