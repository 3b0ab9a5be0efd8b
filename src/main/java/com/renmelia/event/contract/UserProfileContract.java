package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface UserProfileContract {

  interface UserProfileView extends BaseView {

    void showUserInfo(UserInfonEntity data);

    void showSex(int sex);

    void showBirthday(String birthday);
  }

  interface UserProfilePresenter extends BasePresenter {
    /**
     * Opens the picture chooser with the given list as the preselected media; the picked image
     * comes back to the activity's onActivityResult.
     */
    void uploadImages(List<LocalMedia> result );
    void profile(String token);
    void refreshProfile();
    /**
     * 更新头像
     */
    void updateAvatar(String path);

    /**
     * 选择性别
     */
    void chooseSex();
    /**
     * 选择出生日期
     */
    void pickBirthday(String birthday);

    void uploadAvatar(String path);
    /**
     * Saves the nickname, sex, email and birthday.
     */
    void updateProfile(String nickname,int sex,String email,String birthday);
  }
}
