package androidx.databinding;

/** What a binding may be inflated with to reach instance binding adapters; the app's adapters are static, so it declares none. */
public interface DataBindingComponent {
}
