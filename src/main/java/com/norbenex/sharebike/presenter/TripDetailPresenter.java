package com.norbenex.sharebike.presenter;

import com.norbenex.common.image_load.DisplayImageOptionsFactory;
import com.norbenex.sharebike.domain.entry.User;

import unnamed.BasePresenter;
import unnamed.DisplayImageOptions;
import unnamed.ImageLoader;
import unnamed.TripDetailContract;
import unnamed.UserManager;

public class TripDetailPresenter extends BasePresenter<TripDetailContract.HeaderImageView> {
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
