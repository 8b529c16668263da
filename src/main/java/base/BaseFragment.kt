/*
 * Base for data-binding fragments. onCreateView inflates the layout and fills the fragment and
 * view-model variables. onViewCreated then calls initialize. The binding holds a value only
 * between onCreateView and onDestroyView. A registered scroll listener receives toolbar and title
 * taps.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar
import kotlin.reflect.KClass

/** Fragment that inflates its data-binding layout, sets variables 2 (fragment) and 6 (view model) and runs initialize on each view creation. */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val vmClass: KClass<VM>
) : Fragment() {

    interface OnScrollTopListener {
        fun scrollToTop()
    }

    var binding: B? = null

    /**
     * Scoped to the fragment rather than to its view, so it outlives onDestroyView.
     */
    val viewModel: VM by lazy { ViewModelProvider(this)[vmClass.java] }

    val baseActivity: FragmentActivity? get() = activity

    private var onScrollTopListener: OnScrollTopListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Ids 2 and 6 are the "fragment" and "viewModel" variables in the mapper's id table. A
        // layout without them returns false, and that result is ignored.
        binding?.setVariable(2, this)
        binding?.setVariable(6, viewModel)
        // The view's lifecycle is used so that layout observers stop when the view is destroyed,
        // not when the fragment is.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no destroyed views alive. Code that runs later must expect
        // binding to be null.
        binding = null
    }

    open fun initialize(savedInstanceState: Bundle?) {}

    /** A tap on the toolbar scrolls the screen back to its top. */
    fun setupToolbar(toolbar: CustomToolbar?, title: TextView? = null) {
        // Taps are ignored until setOnScrollTopListener has been called.
        toolbar?.setOnClickListener { onScrollTopListener?.scrollToTop() }
        title?.setOnClickListener { onScrollTopListener?.scrollToTop() }
    }

    fun setOnScrollTopListener(listener: OnScrollTopListener) {
        onScrollTopListener = listener
    }
}
