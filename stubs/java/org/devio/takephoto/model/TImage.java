// Stand-in for the TakePhoto library (org.devio.takephoto): one picked image file.
package org.devio.takephoto.model;

/**
 * Nothing is compressed here, so the compress path is the original path.
 */
public class TImage {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getCompressPath() {
        return originalPath;
    }

    @Override
    public String toString() {
        return "TImage{originalPath='" + originalPath + "'}";
    }
}
