package consent;

import android.content.Context;

import consentform.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's form page data: the context the form web view is made
 * with, and the hand-over of the finished page to the form.
 */
public final class FormPageData {
    public final Context context;
    public final ComponentModule module;
    private final ConsentDialogForm dialogForm;
    private final ValueProvider formProvider;

    public FormPageData(Context context, ConsentDialogForm dialogForm, ComponentModule module,
            ValueProvider formProvider) {
        this.context = context;
        this.dialogForm = dialogForm;
        this.module = module;
        this.formProvider = formProvider;
    }

    /** The page in the view finished loading: the form to show is handed to the form's loader. */
    public void onPageFinished(FormWebView view) {
        dialogForm.activityHolder = module;
        dialogForm.formView = view;
        ((WebForm) formProvider.get()).onPageFinished(dialogForm);
    }
}
