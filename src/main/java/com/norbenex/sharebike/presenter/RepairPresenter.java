/*
 * Handles a bike repair report. showBikeCode stores the bike code and fills the view with it and
 * the repair types. setImagePath and clearImage manage an optional photo. submitRepair sends the
 * code, type, remark and photo file through a lazily built LockApi. On a successful reply,
 * RepairSubscriber posts events on the default EventBus before telling the view. showBikeCode must
 * run first, since it sets both bikeCode and the image options used when a photo is shown.
 */
package com.norbenex.sharebike.presenter;

import android.text.TextUtils;
import android.view.View;

import com.norbenex.common.image_load.DisplayImageOptionsFactory;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.RepairResponse;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sharebike.metadata.mapper.LockMapper;
import com.norbenex.sharebike.metadata.mapper.MessageMapper;
import com.norbenex.sharebike.metadata.message.EventRepair;

import java.io.File;

import unnamed.UriUtils;
import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.LockApi;
import unnamed.BaseSubscriber;
import unnamed.RepairContract.RepairView;
import org.greenrobot.eventbus.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RepairPresenter extends BasePresenter<RepairView> {
    /**
     * Built in showBikeCode from one gray color resource passed three times.
     */
    private DisplayImageOptions imageOptions;
    private String bikeCode;
    private String imagePath;

    private LockApi requestUseCase;

    public void showBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
        String[] repairTypes = getView().getContext2().getResources().getStringArray(R.array.repair_type);

        imageOptions = DisplayImageOptionsFactory.forResources(R.color.color_gray_light, R.color.color_gray_light, R.color.color_gray_light);
        getView().showLockId(bikeCode);
        getView().setTypes(repairTypes);
    }

    /**
     * Loading is shown before the request. With no image path, the file passed to reportRepair is
     * null.
     */
    public void submitRepair() {
        getView().showLoading("");
        AppLogger.logDebugMessage("RepairPresenter", "repairImgPath:" + imagePath);
        File file = null;
        if (!TextUtils.isEmpty(imagePath)) {
            file = new File(imagePath);
        }
        getRequestUseCase().reportRepair(new RepairSubscriber(), bikeCode, getView().getType(), getView().getRemark(), file);
    }

    /**
     * The path is turned into a file URI for ImageLoader, and the image layout is made visible.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        ImageLoader.getInstance().displayImage(UriUtils.toFileUri(imagePath), getView().getImageView(), imageOptions);
        getView().setImageLayoutVisibility(View.VISIBLE);
    }

    /**
     * Dropping the path means the next submitRepair passes a null file.
     */
    public void clearImage() {
        this.imagePath = null;
        getView().setImageLayoutVisibility(View.GONE);
    }


    /**
     * Dismisses loading in both the error path and the reply path, but only while a view is
     * attached.
     */
    final class RepairSubscriber extends BaseSubscriber {

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("RepairPresenter", "RepairSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("RepairPresenter", e);
            final RepairView view = getView();
            if (view != null) {
                view.dismissLoading();
                view.showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object o) {
            RemoteResponse response = (RemoteResponse) o;
            handleResponse(response);
        }

        public void handleResponse(RemoteResponse<RepairResponse> response) {
            final RepairView view = getView();
            if (view != null) {
                view.dismissLoading();
                // Success needs a non-null header with both codes zero; otherwise the header,
                // possibly null, goes to describeResponseError.
                if (response.getHeader() != null && response.getHeader().getSubCode() == 0 && response.getHeader().getReturnCode() == 0) {
                    // On success, the returned lock data is converted and posted on the event bus,
                    // then the repair itself, before the view is told.
                    UseBikeInfo bikeInfo = LockMapper.transform(response.getData());
                    EventBus.getDefault().post(MessageMapper.transformLock(bikeInfo));
                    EventBus.getDefault().post(new EventRepair());
                    view.onRepairSubmitted();
                } else {
                    view.showError(ErrorMessages.describeResponseError(response.getHeader()));
                }
            }
        }
    }


    @Override
    public void detachView() {
        if (requestUseCase != null) {
            requestUseCase.unsubscribe();
        }
        // Also set to null, so if the presenter is used again, getRequestUseCase builds a fresh
        // LockApi instead of reusing an unsubscribed one.
        requestUseCase=null;
        super.detachView();
    }

    private LockApi getRequestUseCase() {
        if (requestUseCase == null) {
            requestUseCase = new LockApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return requestUseCase;
    }
}
