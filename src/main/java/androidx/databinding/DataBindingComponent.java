package androidx.databinding;

/**
 * The app's binding adapters are all static, so the component asks for no instance.
 */
public interface DataBindingComponent {
}
