package app.football.client.core.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.utility.SessionManager;

import java.lang.reflect.ParameterizedType;

import javax.inject.Inject;

import dagger.android.HasAndroidInjector;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the app's activity. Its injected fields are set in attachBaseContext, before the
 * subclass's onCreate reads any of them; the base context gets the app's language and the fonts'
 * view pump. {@link #appState}, the view model of the type argument, is created by
 * {@link #viewModelFactory} in onCreate.
 */
public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SessionManager sessionManager;

    public VM appState;

    @Override
    protected void attachBaseContext(Context base) {
        ((HasAndroidInjector) base.getApplicationContext()).androidInjector().inject(this);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(sessionManager.wrapContext(base)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        appState = new ViewModelProvider(this, viewModelFactory).get(type);
    }
}
