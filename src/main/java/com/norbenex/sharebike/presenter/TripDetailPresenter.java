/*
 * Loads the logged-in user's thumbnail avatar into the view's ImageView with Universal Image
 * Loader, using header display options; nothing happens when no user is stored.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.common.image_load.DisplayImageOptionsFactory;
import com.norbenex.sharebike.domain.entry.User;

import unnamed.BasePresenter;
import unnamed.ImageContract;
import unnamed.UserManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TripDetailPresenter extends BasePresenter<ImageContract.HeaderImageView> {
	/**
	 * Built once per presenter and reused for every avatar load.
	 */
	private DisplayImageOptions options = DisplayImageOptionsFactory
			.createHeaderOptions();

	/**
	 * 处理头像
	 */
	public void loadAvatar(){
		User user = UserManager.getInstance().getUser();
		if(user != null){
			ImageLoader.getInstance().displayImage(user.getThumbnailIcon(), getView().getImageView(), options);
		}		
	}

}
