/*
 * Response handler the image loader attaches to each download. A missing response or a 4xx or 5xx
 * status counts as an error, and a failure is reported to the load callback with the original url
 * and tag.
 */
package unnamed;

import com.baidu.wallet.core.restframework.http.HttpStatus;

import java.io.IOException;

class ErrorResponseHandler implements ResponseHandler {
    final ImageLoader loader;
    final ImageLoader.LoadCallback callback;
    final String url;
    final Object tag;

    ErrorResponseHandler(ImageLoader loader, ImageLoader.LoadCallback callback, String url, Object tag) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public boolean isErrorResponse(HttpResponse response) {
        try {
            if (false) {
                throw (IOException) null;
            }
            return response == null || response.getStatusCode().series() == HttpStatus.Series.CLIENT_ERROR || response.getStatusCode().series() == HttpStatus.Series.SERVER_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onFailed(HttpResponse response) {
        // With a null callback, failures are silent.
        if (this.callback != null) {
            this.callback.onLoadFailed(this.url, this.tag);
        }
    }
}
