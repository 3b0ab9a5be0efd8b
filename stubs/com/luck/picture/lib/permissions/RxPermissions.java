// Stand-in for PictureSelector 2.x's bundled RxPermissions: asks for runtime permissions (through a headless fragment) and emits the answers.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "picture.RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once when every permission is granted, false when any is refused. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                ask(permissions, new Answer() {
                    @Override
                    public void onAnswer(List<Permission> answers) {
                        boolean granted = true;
                        for (Permission permission : answers) {
                            granted &= permission.granted;
                        }
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /** Emits one Permission per requested name. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                ask(permissions, new Answer() {
                    @Override
                    public void onAnswer(List<Permission> answers) {
                        for (Permission permission : answers) {
                            emitter.onNext(permission);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private interface Answer {
        void onAnswer(List<Permission> answers);
    }

    /**
     * Asking with no permission names gives true from request and an empty, completed stream from
     * requestEach in this stub; RxPermissions throws IllegalArgumentException for an empty request
     * instead.
     */
    private void ask(String[] permissions, Answer answer) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // When the activity is not a FragmentActivity, this stub never shows the system dialog and
        // only reports the current states, while RxPermissions asks through its own headless
        // fragment on a plain Activity too.
        if (allGranted || !(activity instanceof FragmentActivity)) {
            answer.onAnswer(answers(activity, permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.answer = answer;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
    }

    private static List<Permission> answers(Activity activity, String[] permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            answers.add(new Permission(granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
        }
        return answers;
    }

    /** Asks for the permissions once it is added, and removes itself when answered. */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private Answer answer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (answer == null) {
                // Re-created by the system without its request: nothing is waiting for it.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            answer.onAnswer(answers(getActivity(), permissions));
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
