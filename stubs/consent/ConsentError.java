package consent;

import alert.DialogBuilder;

/**
 * Stand-in for the consent SDK's error: a code and a message. As the form error that
 * the failure listener takes, it is a dialog builder whose message is this error's message.
 */
public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public DialogBuilder toFormError() {
        DialogBuilder error = new DialogBuilder(ConsentComponent.application());
        error.params.message = message;
        return error;
    }

    public DialogBuilder asError() {
        return toFormError();
    }
}
