/*
 * Base for data-binding activities. onCreate sets the layout as content, stores its binding and
 * makes the activity its lifecycle owner. It then calls initView and initData in that order, so
 * subclasses can use the binding in both.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** Activity that sets its data-binding layout, creates its view model, then runs initView and initData. */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val vmClass: KClass<VM>
) : AppCompatActivity() {

    private var binding: B? = null

    /**
     * Created on first access and scoped to this activity, so the same instance is returned across
     * configuration changes.
     */
    val viewModel: VM by lazy { ViewModelProvider(this)[vmClass.java] }

    fun getBinding(): B? = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData expressions in the layout observe this activity's lifecycle.
        binding?.lifecycleOwner = this
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}
}
