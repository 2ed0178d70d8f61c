package factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import devicegroup.DeviceGroupViewModel;
import repository.DeviceRepository;

/**
 * The app's view-model factory: DeviceGroupViewModel gets the Application and the device
 * repository, other view models that take the Application get it, the rest are made with their
 * no-argument constructor.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private static volatile ViewModelFactory instance;

    private final ViewModelProvider.Factory factory;
    private final Application application;

    private ViewModelFactory(@NonNull Application application) {
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        this.application = application;
    }

    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == DeviceGroupViewModel.class) {
            return (T) new DeviceGroupViewModel(application, DeviceRepository.getInstance());
        }
        return factory.create(modelClass);
    }
}
