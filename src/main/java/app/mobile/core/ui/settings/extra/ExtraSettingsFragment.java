package app.mobile.core.ui.settings.extra;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.screens.setting.SettingActivity;
import com.garvotro.yallashoot.utility.eventBus.MessageEventFontSizeChanged;

import org.greenrobot.eventbus.EventBus;

/**
 * The font size screen, over the settings: the app's text size ("fontScale", which the
 * FontInterceptor applies to every text view inflated), with a sample shown in it. A change is
 * announced (MessageEventFontSizeChanged), and the settings reload the app in the new size once
 * they are on top again.
 */
public class ExtraSettingsFragment extends BaseFragment {

    public static final String TAG = ExtraSettingsFragment.class.getSimpleName();

    private static final float[] SCALES = {0.85f, 1f, 1.15f, 1.3f};
    private static final int[] BUTTONS = {R.id.radio_font_small, R.id.radio_font_normal,
            R.id.radio_font_large, R.id.radio_font_largest};

    private TextView previewText;
    /** The sample's text size at scale 1, in pixels. */
    private float previewSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extra_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        float current = preferences.sharedPreferences.getFloat("fontScale", 1f);
        previewText = view.findViewById(R.id.txv_font_preview);
        previewSize = previewText.getTextSize() / current;
        RadioGroup sizes = view.findViewById(R.id.radio_font_size);
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] == current) {
                sizes.check(BUTTONS[i]);
            }
        }
        sizes.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                if (BUTTONS[i] == checkedId) {
                    setFontScale(SCALES[i]);
                }
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    /** The settings under this screen are on top again (their onResume acts on a change). */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Fragment settings = getParentFragmentManager().findFragmentByTag(SettingActivity.TAG);
        if (settings instanceof BaseFragment && settings.isResumed()) {
            ((BaseFragment) settings).resumeFragment();
        }
    }

    /** Keeps scale as the app's text size and shows the sample in it. */
    private void setFontScale(float scale) {
        preferences.editor.putFloat("fontScale", scale).commit();
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, previewSize * scale);
        EventBus.getDefault().post(new MessageEventFontSizeChanged(true));
    }
}
