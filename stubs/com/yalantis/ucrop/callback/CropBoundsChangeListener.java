// Stand-in for uCrop's crop-bounds listener (com.yalantis:ucrop, not served here). The app's classes
// that implement it call nothing on it, so it declares nothing.
package com.yalantis.ucrop.callback;

/**
 * uCrop's version declares onCropAspectRatioChanged(float).
 */
public interface CropBoundsChangeListener {
}
