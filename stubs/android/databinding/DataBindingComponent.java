/*
 * Stand-in for the data-binding runtime's component interface, which no registry serves. This
 * project's bindings call their adapters statically, so it declares nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
