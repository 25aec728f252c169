/* Stand-in for ML Kit's MlKitException (ML Kit is not served here): a failed detection. */
package app.visionerror;

public class VisionException extends Exception {
    public VisionException(String message) {
        super(message);
    }
}
