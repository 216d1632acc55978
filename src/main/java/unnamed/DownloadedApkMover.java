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
   	 PluginRegistry.deletePluginFiles(context, id);
    	String apkPathDest = pluginDir + id + ".apk";
        String apkPathSrc=Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_DOWNLOADS + "/" +id+".apk";
        File dir = new File(pluginDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            FileUtil.copyFile(new File(apkPathSrc), new File(apkPathDest));//move the apk to plugindir and rename it
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
        	// 删除download 文件夹中的文件
            new File(apkPathSrc).delete();
        }
     
    }

    @Override
    public void execute() {
        moveApk(pluginId);

        callback.handleEvent(EventEnum.EVENT_LOAD.getValue());

    }

     
}
