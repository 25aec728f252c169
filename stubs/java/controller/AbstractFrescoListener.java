/* Stand-in for a Fresco-based library's internal controller listener (not served here): Fresco's BaseControllerListener with a one-argument onSubmit. */
package controller;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class AbstractFrescoListener extends BaseControllerListener<ImageInfo> {
    public void onSubmit(String id) {}

    @Override
    public void onSubmit(String id, Object callerContext) {
        onSubmit(id);
    }
}
