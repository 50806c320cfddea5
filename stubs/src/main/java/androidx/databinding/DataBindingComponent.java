// Stand-in for AndroidX data binding's DataBindingComponent (not served): the binding adapters' holder, none here.
package androidx.databinding;

public interface DataBindingComponent {
}
