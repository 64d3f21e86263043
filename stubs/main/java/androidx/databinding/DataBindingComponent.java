package androidx.databinding;

/**
 * Stand-in for androidx.databinding's DataBindingComponent, which no registry serves here: what a
 * binding is created with. The app's binding adapters are static, so it holds nothing.
 */
public interface DataBindingComponent {
}
