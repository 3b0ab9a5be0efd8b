/*
 * Provides a search screen whose single results list, an EventListFragment2 created with type 0,
 * sits in a container that stays hidden until there is both query text and loaded data. Typing
 * shows or hides the clear button. The search button passes the input to the fragment as either an
 * event id or game ids. The fragment's data callback then decides whether the results container is
 * shown.
 */
package com.renmelia.event.event;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.adapter.EventListAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;

/*
 * 类描述：比赛搜索
 */
public class EventFilterActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * The query box. Its text is read at the moment of each search and again when results arrive.
     */
    private EditText searchInput;
    private ImageView clearButton;
    private TextView searchButton;
    /**
     * Container hosting the results fragment. Only onDataLoaded shows it, and it is hidden
     * whenever the input becomes empty.
     */
    private FrameLayout contentLayout;
    private EventListFragment2 searchFragment;
    private TextView eventIdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_filter);
        showTitle("查询");
    }

    @Override
    protected void initViews() {
        searchInput = findViewById(R.id.etNumber);
        clearButton = findViewById(R.id.ivClear);
        searchButton = findViewById(R.id.tvSearch);
        eventIdView = findViewById(R.id.tvEventId);
        contentLayout = findViewById(R.id.contentId);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s. An empty box hides the old results at once,
                // so clearing the text also removes what was shown.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    contentLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts hidden so the fragment's first load is not displayed before the user has
        // searched.
        contentLayout.setVisibility(View.GONE);
        searchFragment = EventListFragment2.newInstance(0, null, null);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.contentId, searchFragment, "baselistFragment").commitAllowingStateLoss();
        searchFragment.setListener(new EventListFragment2.EventListListener() {
            @Override
            public void onDataLoaded() {
                // The input is checked again here so that results arriving after the box was
                // cleared stay hidden instead of reappearing.
                if (!TextUtils.isEmpty(searchInput.getText())) {
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdapterReady(EventListAdapter adapter) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is dismissed on every click, before the branch that handles it.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivClear:
                searchInput.setText("");
                break;
            case R.id.tvSearch:
                // An empty query only shows a toast and leaves the current results untouched.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    T.ToastShowContent("请输入");
                    return;
                }
                //非纯数字，进行分类进行筛选，纯数字，进行eventId进行筛选
                if (NumberUtils.isNumeric(searchInput.getText().toString())) {
                    searchFragment.setEventId(searchInput.getText().toString());
                } else {
                    //非纯数字，联盟搜索
                    searchFragment.setGameIds(searchInput.getText().toString());
                }
                break;
        }
    }


}
