/*
 * Moves the plugin apk named after the plugin id from the shared Downloads folder into the app's
 * private plugins directory, then asks the task host to load it. execute runs the move and fires
 * the load event only if <filesDir>/plugins/<id>.apk exists afterwards, so a failed copy leaves
 * the host without an event from this task. The copy lands in a .tmp file first and is renamed
 * into place, so a partly copied file is not left at the final path.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;

import java.io.File;
import java.io.IOException;

/**
 * Move the downloaded apk file from the download directory to the plugin directory.
 * 
 */
public class DownloadedApkMover  implements TaskHost.Task {
    public final  String TAG = DownloadedApkMover.class.getSimpleName();
    /**
	 * plugin directory path
	 */
    private String pluginDir = "";
    private Context context;

    private String pluginId;
    protected TaskHost callback;
 
    public DownloadedApkMover(Context context, String pluginId, TaskHost callback) {
        this.context = context;
        this.pluginDir = this.context.getFilesDir() + "/plugins/";
        this.pluginId = pluginId;
        this.callback = callback;
        this.context = context;
     } 

    private void moveApk(String id) {
    	String apkPathDest = pluginDir + id + ".apk";
        String apkPathSrc=Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_DOWNLOADS + "/" +id+".apk";
        File dir = new File(pluginDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File tmp = new File(apkPathDest + ".tmp");
        try {
            FileUtil.copyFile(new File(apkPathSrc), tmp);//move the apk to plugindir and rename it
            // Reached only after the copy succeeds; an IOException from the copy skips this
            // deletion and removes the .tmp file instead.
            PluginRegistry.deletePluginFiles(context, id);
            if (tmp.renameTo(new File(apkPathDest))) {
            	// 删除download 文件夹中的文件
                new File(apkPathSrc).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        }
     
    }

    @Override
    public void execute() {
        moveApk(pluginId);

        if (new File(pluginDir + pluginId + ".apk").exists()) {
            callback.handleEvent(EventEnum.EVENT_LOAD.getValue());
        }

    }

     
}
