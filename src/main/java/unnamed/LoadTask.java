/*
 * Pool task behind ImageLoader.displayImage. It tries the disk cache and downloads only when
 * loadFromDisk returns false, passing the url, callback and tag through unchanged.
 */
package unnamed;

class LoadTask implements Runnable{
    final ImageLoader loader;
    final String url;
    final ImageLoader.LoadCallback callback;
    final Object param;

    LoadTask(ImageLoader loader, String url, ImageLoader.LoadCallback callback, Object param) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void run() {
        if (!loader.loadFromDisk(this.url, this.callback, this.param)) {
            loader.loadFromNetwork(this.url, this.callback, this.param);
        }
    }
}
