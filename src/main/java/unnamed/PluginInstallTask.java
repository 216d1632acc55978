package unnamed;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PluginInstallTask  implements TaskHost.Task {

    private static final String TAG = PluginInstallTask.class.getSimpleName();

    /**
	 * plugin directory path
	 */
    private String pluginDir = "";

    protected Context context;

    /**
     * Plugin id.
     */
    protected String pluginId;

    protected TaskHost callback;

    public PluginInstallTask(Context context, String id, TaskHost callback) {
        this.context = context;
        this.pluginDir = this.context.getFilesDir() + "/plugins/";
        this.pluginId = id;
        this.callback = callback;
    }

    /**
     * copy from assets when no version in data directory
     * 
     * @param id
     * @return
     */
    private boolean copyFromAssets(String id) {
        boolean flag = false;
        // get installed plugin path in data directory
        String pathPlugin = pluginDir + id + ".apk";

        // get apk in assets
        String assetPath = "plugins" + "/" + id + ".apk";

        InputStream assetsInput = null;
        try {
            assetsInput = context.getAssets().open(assetPath);
            if (assetsInput != null) {
                File dir = new File(pluginDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                File pluginFilePlugin = new File(pathPlugin);
                flag = FileUtil.copyStream(assetsInput, pluginFilePlugin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
          if(assetsInput != null)
            try {
              assetsInput.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Installs the plugin from the data directory, the assets or the download directory
     * and reports whether it can be loaded or has to be downloaded.
     */
    private void dispatchLoad() {
        boolean copyNewApk = false;
        if (isInstalled(pluginId)) {
            copyAndVerify(pluginId);
            copyNewApk = isInstalled(pluginId);
        } else {
          copyNewApk =  copyFromAssets(pluginId);
        }

 
        if(hasDownloadedUpdate(pluginId)){
     	   installDownloadedApk(pluginId);
        } 
        
        // plugin need to update
        if (PluginConfigManager.getInstance().isPendingUpdate() && getPluginInfo(pluginId) != null) {
            // remote version is available
        	if(needsUpdate(pluginId)){            	
            	
            	if (PluginConfigManager.getInstance().isForceUpdate(pluginId) ||!copyNewApk) {
               	  callback.handleEvent(EventEnum.EVENT_FORCEDOWNLOAD.getValue());

            	}else{

                callback.handleEvent(EventEnum.EVENT_SLIENTDOWNLOAD.getValue());
            		
            	} 
        	}else{
        		 callback.handleEvent(EventEnum.EVENT_LOAD.getValue());
        	}
 
        	
        } else {
           
         	   if(copyNewApk){
         		   callback.handleEvent(EventEnum.EVENT_LOAD.getValue());
         		   PluginConfigManager.getInstance().checkUpdates(context, null);

         	   }else{     
         		  callback.handleEvent(EventEnum.EVENT_FORCEDOWNLOAD.getValue());
         	   }
        }

    }

    /**
     * Whether the plugin is already installed in the data directory.
     * 
     * @param id
     * @return
     */
    private boolean isInstalled(String id) {
        String pathInstalled = pluginDir + id + ".apk";

        File installedApk = new File(pathInstalled);
        if (installedApk.exists()) {

            return true;

        }
        return false;
    }

    /**
     * copy plugin from assets to backup ,no matter has installed or not.
     * if version changed, then update the plugin.
     * 
     * @param id
     * @return
     */
    private boolean copyAndVerify(String id) {
    	
    	   InputStream inputStream = null;
        // backup plugin path
        String pathBackup = pluginDir + id + "_backup.apk";

      // plugin path
        String pathPlugin = pluginDir + id + ".apk";

        boolean copyFlag = true;
        try {

            // get apk in assets
            String assetPath = "plugins" + "/" + id + ".apk";

            inputStream = context.getAssets().open(assetPath);
            if (inputStream != null) {
                File dir = new File(pluginDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }

            

                // copy plugin from assets to backup ,no matter has installed or not
                File pluginFileBackup = new File(pathBackup);
                copyFlag = FileUtil.copyStream(inputStream, pluginFileBackup);

                //verify the version
                String assetsVersion = PluginConfigManager.getPackageVersion(context, pathBackup);
                String localVersion = PluginConfigManager.getPackageVersion(context, pathPlugin);

                // compare logic
                if (PluginConfigManager.getInstance().compareVersion(assetsVersion,localVersion) > 0) {
                	
                	 PluginRegistry.deletePluginFiles(context,
                             id);
                    try {
                        FileUtil.copyFile(pluginFileBackup, new File(pathPlugin));
                    } catch (IOException e) {
                        new File(pathPlugin).delete();
                        throw e;
                    }

                }
                pluginFileBackup.delete();//delete the backup

            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyFlag;
    }
    
    
    private PluginInfo getPluginInfo(String id) {
    	
    	return  PluginConfigManager.getInstance().getConfigMap().get(id);
    }

    
    
   /**
    * Should update the plugin or not
    * @param pluginId
    * @return
    */
    private boolean needsUpdate(String pluginId){
        // get plugin path in data directory
        String apkPath = pluginDir + pluginId + ".apk";

        String localVersion = PluginConfigManager.getPackageVersion(this.context,
                apkPath);

        // Get remote version
        // get apk update info
        String versionRemote = "";
        boolean forceUpdate = false;
        PluginInfo info = getPluginInfo(pluginId);
        if (info != null) {
            versionRemote = info.version;
            forceUpdate = "0".equalsIgnoreCase(info.updateFlag);

        } 
            
            
        return !forceUpdate && !PluginConfigManager.getInstance().isEqualIgnoreCase(localVersion, versionRemote);
    }


   /**
    * Whether there is a different version in the download directory.
    * @param pluginId
    * @return
    */
  private  boolean hasDownloadedUpdate(String pluginId){
	   String downloadedApk=Environment.getExternalStorageDirectory()
               + "/" + Environment.DIRECTORY_DOWNLOADS + "/" +pluginId+".apk";
	   File apkFile=new File(downloadedApk);
	   String installApk=	    		   pluginDir + pluginId + ".apk";
	   String installVersion=PluginConfigManager.getPackageVersion(this.context,installApk);
	   String downloadVersion=PluginConfigManager.getPackageVersion(this.context,downloadedApk);
      return apkFile.exists()&&!PluginConfigManager.getInstance().isEqualIgnoreCase(downloadVersion,installVersion);
  }
  //move apk
  
  private void installDownloadedApk(String pluginId){
	  String apkPathDest = pluginDir + pluginId + ".apk";
      File tempApk = new File(pluginDir + pluginId + "_download.apk");
      String apkPathSrc=Environment.getExternalStorageDirectory()
              + "/" + Environment.DIRECTORY_DOWNLOADS + "/" +pluginId+".apk";
    
      try {
          FileUtil.copyFile(new File(apkPathSrc), tempApk);//copy the apk to plugindir, then rename it
          PluginRegistry.deletePluginFiles(context, pluginId);
          if (tempApk.renameTo(new File(apkPathDest))) {
          	// 删除download 文件夹中的文件
              new File(apkPathSrc).delete();
          }
      } catch (IOException e) {
          e.printStackTrace();
          tempApk.delete();
      }
	  
  }

    @Override
    public void execute() {
        dispatchLoad();
    }


}
