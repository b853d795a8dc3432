package custem;

/**
 * Gets the captcha that CaptchaSender got back for the number.
 */
public interface CaptchaReceiver {
    void onCaptchaReceived(String captcha);
}
