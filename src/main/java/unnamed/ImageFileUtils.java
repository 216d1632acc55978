package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Files for the avatar picker: where the camera writes its photo and the crop its result, and the
 * crop request itself. The files go to the app's folder under the shared Pictures directory, so
 * the camera and crop apps can write them.
 */
public class ImageFileUtils {

    /** A new, not yet existing .jpg path for a crop result. */
    public static String createCropFilePath() {
        return createImageFilePath("CROP_");
    }

    /** A new, not yet existing .jpg path for a camera photo. */
    public static String createCameraFilePath() {
        return createImageFilePath("IMG_");
    }

    public static Uri createCameraUri() {
        return Uri.fromFile(new File(createCameraFilePath()));
    }

    /**
     * Asks a crop app to cut src to the aspect ratio aspectX:aspectY and to write a JPEG to out;
     * the answer comes back to activity.onActivityResult with requestCode.
     */
    public static void startCrop(Activity activity, Uri src, Uri out, int aspectX, int aspectY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("output", out);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result is the file at out, not a bitmap in the returned intent.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, requestCode);
    }

    private static String createImageFilePath(String prefix) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                FileManager.getAppFolderName());
        FileManager.createDirectory(dir.getPath());
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        // Two requests in the same millisecond get distinct names.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, prefix + System.currentTimeMillis() + "_" + i + ".jpg");
        }
        return file.getPath();
    }
}
