/*
 * Help and feedback screen. It inflates a data-bound layout and shows or hides its two entries
 * from the page function model's feedback flags. A click on the questions entry opens an email
 * chooser, and a click on the send-log entry swaps in SendLogFragment. The fragment sets itself as
 * the binding's view model, and onClick dispatches by view id. The title bar shows a back button
 * and hides the next-step action.
 */
package app.support.ui;

import app.databinding.HelpAndFeedbackFragmentBinding;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torrelia.care.viewer.R;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;

import pagefunction.PageFunctionProvider;

public class HelpFeedbackFragment extends BaseFragment implements View.OnClickListener {

    public HelpAndFeedbackFragmentBinding binding;

    @Override
    public View createContentView(ViewGroup container) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.help_and_feedback_fragment, container, false);
        binding.setViewModel(this);
        // The result is read through getHome().getFeedback() with no null checks, so the model and
        // both nested objects must be present when the view is created.
        PageFunctionModel pageFunction = PageFunctionProvider.getPageFunctionModel(getContext());
        // helpLayout follows isFaq and feedbackLayout follows isSendLog. A false flag uses GONE,
        // so the entry takes no layout space instead of leaving an empty gap.
        binding.helpLayout.setVisibility(pageFunction.getHome().getFeedback().isFaq() ? View.VISIBLE : View.GONE);
        binding.feedbackLayout.setVisibility(pageFunction.getHome().getFeedback().isSendLog() ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public TitleStatus getTitleStatus() {
        TitleStatus status = new TitleStatus();
        status.setTitle(getString(com.hm.adbase.R.string.device_help_feedback));
        status.setBackVisible(true);
        status.setNextStepVisible(false);
        return status;
    }

    public void sendFeedbackEmail() {
        String[] addresses = {getResources().getString(com.hm.base.R.string.service_email)};
        // A send intent with a body text and the recipient array built from the service_email
        // resource. The zip MIME type set below narrows which apps the chooser lists.
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        String emailBody = getString(com.hm.adbase.R.string.log_collection_email_tips);
        emailIntent.putExtra("android.intent.extra.TEXT", emailBody);
        emailIntent.putExtra("android.intent.extra.EMAIL", addresses);
        String logType = "application/x-zip-compressed";
        emailIntent.setType(logType);
        String chooserTitle = getResources().getString(com.hm.adbase.R.string.select_email_app);
        Intent chooser = Intent.createChooser(emailIntent, chooserTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.questions_feedback) {
            sendFeedbackEmail();
        } else if (view.getId() == R.id.send_log_layout) {
            // Each click replaces the fragment_view container's content with a new
            // SendLogFragment. Clicks on any other view id do nothing.
            replaceFragment(R.id.fragment_view, new SendLogFragment());
        }
    }
}
