/*
 * Shows one product in a full-height bottom-sheet dialog: its images, a deal or discount badge,
 * prices, weight details, a localized description, and its color, size and feature choices. The
 * companion's showProductDetails packs the product, the market details and the cart flag into the
 * fragment arguments. onCreate reads them back and builds a CartViewModel from a cart database, an
 * API service and the selected area. onBindingCreated fills the views and starts two tasks on the
 * view model's executor, and onViewCreated attaches this fragment's observer objects to the view
 * model's live data. On dismiss the product's quantity is taken from the view model's cart count
 * unless the last event was an update, and the event is then cleared.
 */
package app.cart.select

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvalin.client.R

import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher

import app.ui.helpers.equalsContextResIgnoreCase
import app.util.AppUtils
import app.product.model.MarketDetailResponse
import app.product.model.ProductFeatures
import app.product.model.ProductItem
import app.product.model.ProductSize
import app.product.model.ProductColor
import app.product.model.FeatureItemsItem
import app.ui.binding.ProductDetailBinding
import app.db.CartDatabase
import app.market.model.ProductChanged
import app.api.ApiClients
import app.api.ApiService
import app.data.result.Result2
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment
import app.product.variant.color.ColorAdapter
import app.deal.products.more.MoreDealActions
import app.deal.products.more.MoreDealProductAdapter
import app.product.variant.feature.FeatureAdapter
import app.deal.products.image.ProductImageAdapter
import app.product.size.adapter.SizeAdapter
import app.product.model2.ProductAction
import app.product.model2.ProductQuantityType
import app.product.basket.BasketDealState
import app.market.cart.viewmodel.CartViewModel
import app.market.cart.viewmodel.CartViewModelFactory
import app.market.cart.viewmodel.FetchDealTask
import app.market.cart.viewmodel.RefreshQuantityTask
import app.util.AppPreferences
import app.util.TextLineCountListener
import app.util.ValueCallback

import java.util.Locale

/**
 * Open so it can be subclassed; the generic base class supplies the view binding, and the three
 * overrides below make the sheet full height, cancelable by the user, and not skip its collapsed
 * state.
 */
open class ProductDetailsBottomSheet : ViewBindingBottomSheetDialogFragment<ProductDetailBinding>() {

    /**
     * Set in onCreate from the arguments; if it is still null, onBindingCreated dismisses the
     * sheet with an error toast instead of binding anything.
     */
    var product: ProductItem? = null
    /**
     * Nullable because it is read back from the arguments as a boxed Boolean; onCreate turns null
     * into false, and later reads compare with true, so null would count as false there too.
     */
    var isFromCart: Boolean? = null

    /**
     * Assigned directly by showProductDetails rather than stored in the Bundle, so it is null on
     * an instance the system recreates from its arguments alone.
     */
    var variantsCallback: ValueCallback<List<ProductChanged>>? = null
    /**
     * Set in onBindingCreated from the product, the binding and the cart flag; null before that.
     */
    var productBinder: ProductMediaBinder? = null

    /**
     * Handler object bound to this fragment and cast to the callback type the deal adapter takes;
     * it must exist at construction because imageAdapter below receives it in its initializer.
     */
    val dealStateListener: ValueCallback<MoreDealActions> = CartEventHandler(this) as ValueCallback<MoreDealActions>
    /**
     * Attached to dealList in onBindingCreated only when the product has a deal.
     */
    val imageAdapter = MoreDealProductAdapter(dealStateListener)

    var isFirstLoad = true

    /**
     * Assigned in onCreate; onBindingCreated, onViewCreated and onDismiss all read it, so it must
     * be set before any of them runs.
     */
    lateinit var viewModel: CartViewModel
    /**
     * Both fonts stay null until onBindingCreated loads them.
     */
    var regularFont: Typeface? = null
    var boldFont: Typeface? = null

    /**
     * Each observer here is an object bound to this fragment and cast to the value type of the
     * live data it is attached to in onViewCreated.
     */
    val variationObserver: Observer<BasketDealState> = DealStateObserver(this) as Observer<BasketDealState>

    val dealObserver: Observer<ProductQuantityType> = SummaryObserver(this) as Observer<ProductQuantityType>

    val priceObserver: Observer<Pair<ProductItem, Boolean>> = ProductImageObserver(this) as Observer<Pair<ProductItem, Boolean>>

    val cartStatusObserver: Observer<ProductAction> = CartResultObserver(this) as Observer<ProductAction>

    val marketObserver: Observer<Result2<List<ProductItem>>> = CartStateObserver(this) as Observer<Result2<List<ProductItem>>>

    override fun isFullHeight() = true

    override fun isCancelableDialog() = true

    override fun isSkipCollapsed() = false

    /**
     * Passes false so the inflated root is not added to container at this point.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProductDetailBinding = ProductDetailBinding.inflate(inflater, container, false)

    companion object {
        // Returns without showing anything when the activity is finishing, when its fragment
        // manager has already saved state, or when a fragment with the "ProductDetails_Bottom" tag
        // is already present, so a call made while a sheet is showing does nothing.
        @JvmStatic
        fun showProductDetails(
            activity: FragmentActivity,
            market: MarketDetailResponse?,
            product: ProductItem?,
            isFromCart: Boolean,
            variantsCallback: ValueCallback<List<ProductChanged>>?,
        ) {
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) // Block operations while finishing
                return
            else if (activity.supportFragmentManager.findFragmentByTag("ProductDetails_Bottom") as ProductDetailsBottomSheet? != null)
                return
            // These three keys must match the ones onCreate reads back.
            val bundle = Bundle().apply {
                putSerializable("PRODUCTS_ITEM", product)
                putSerializable("MARKET_DETAILS", market)
                putBoolean("IS_FROM_CART", isFromCart)
            }
            val dialog = ProductDetailsBottomSheet().apply {
                arguments = bundle
                this.variantsCallback = variantsCallback
            }
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            // Container id 0 adds the fragment without a parent view, so the DialogFragment shows
            // itself as a dialog rather than inline in the layout.
            transaction.add(0, dialog, "ProductDetails_Bottom")
            // Does not throw if state is lost; the isStateSaved check above already returns early
            // when state has been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Wires the close, plus, minus and action buttons to listener objects bound to this fragment;
     * what each click does is defined in those classes.
     */
    override fun initViews(viewBinding: ProductDetailBinding) {
        val binding = viewBinding
        // click listeners
        binding.imgBtnCancel.setOnClickListener(DismissClickListener(this))
        binding.quantityLayout.plusButton.setOnClickListener(ClearClickListener(this))
        binding.quantityLayout.minusButton.setOnClickListener(CheckoutClickListener(this))
        binding.actionButton.setOnClickListener(ApplyClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be applied before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ProductDetailDialogTheme)
        val productDeals = AppUtils.getSerializableCompat(
            arguments,
            "MARKET_DETAILS",
            MarketDetailResponse::class.java
        )
        product =
            AppUtils.getSerializableCompat(arguments, "PRODUCTS_ITEM", ProductItem::class.java)
        // Keeps the object returned by copy() rather than the one read from the arguments.
        product = product?.copy()
        // javaObjectType asks for the boxed java.lang.Boolean class, the type putBoolean's value
        // comes back as through getSerializable.
        isFromCart = AppUtils.getSerializableCompat(arguments, "IS_FROM_CART", Boolean::class.javaObjectType)
        if (isFromCart == null) {
            isFromCart = false
        }
        // A stored area id of "-1" (compared ignoring case) is sent as "0"; any other value is
        // passed as read, so "-1" becomes "0" and "12" stays "12".
        val areaId =
            if (AppPreferences.getString2(
                    requireContext(),
                    AppPreferences.selectedAreaIdKey
                ).equals("-1", true)
            ) "0" else AppPreferences.getString2(requireContext(), AppPreferences.selectedAreaIdKey)
        val cartDatabase = CartDatabase(requireActivity())
        requireContext()
        val apiService = ApiClients.getInstance().create(ApiService::class.java)
        // The cart flag is passed as a non-null Boolean, with null counted as false.
        val factory = CartViewModelFactory(
            cartDatabase,
            apiService,
            productDeals,
            areaId,
            isFromCart == true,
        )
        // Scoped to this fragment, so the same CartViewModel is returned for it for as long as its
        // store is kept.
        viewModel = ViewModelProvider(this, factory).get(CartViewModel::class.java)
    }

    /**
     * Unless the last event was ProductAction.Updated, copies the view model's cartCount into the
     * product through setValueQty, then posts null so the stored event is cleared.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewModel.events.value !is ProductAction.Updated) {
            product?.setValueQty(viewModel.cartCount)
        }
        viewModel.events.postValue(null)
    }

    override fun onBindingCreated(viewBinding: ProductDetailBinding) {
        val binding = viewBinding

        // dismiss() runs first and the toast is shown after it; the return then exits with Unit
        // and no views are bound.
        val product = product ?: return dismiss().also {
            AppUtils.showToast(requireActivity(), getString(R.string.something_wrong))
        }
        if (context == null) return dismiss().also {
            AppUtils.showToast(requireActivity(), getString(R.string.something_wrong))
        }

        regularFont = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        boldFont = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)

        // The bottom container's effect is enabled only for products that have a deal or variants.
        binding.bottomContainer.setIsEffectEnabled(product.hasDeal() || product.hasVariants())
        val isFromCart = isFromCart == true
        val productBinder = ProductMediaBinder(product, binding, isFromCart)
        this.productBinder = productBinder
        // Main product information binding
        val context = binding.root.context

        binding.txtDealAndDiscountInfo.visibility =
            if (product.hasDealOrDiscount()) View.VISIBLE else View.GONE
        if (product.hasDealOrDiscount()) {
            val undoTintColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_progress))
            val completedTintColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tab_text_primary))
            // Products with a deal get the green tint; products with only a discount get the other
            // tint.
            binding.txtDealAndDiscountInfo.backgroundTintList =
                if (product.hasDeal()) undoTintColor else completedTintColor

            if (product.hasDeal()) {
                val productDeal = product.productDeal
                // The label is built from the deal's quantity and its shortened,
                // currency-formatted price; for example quantity 3 passes "3" as the first
                // argument of deals_label_formatter.
                val formattedBasePrice2Currency = AppUtils.formatPriceWithCurrency(
                    context,
                    AppUtils.currencyCode,
                    AppUtils.shortenVersion(productDeal.price.toString())
                )

                binding.txtDealAndDiscountInfo.text = String.format(
                    Locale.US,
                    context.getString(R.string.deals_label_formatter),
                    productDeal.quantity.toString(),
                    formattedBasePrice2Currency,
                )
            } else {
                val productDiscount = product.discount
                // 0 is a percent discount, 1 is a fixed price discount
                val discountLabel = when (productDiscount.type) {
                    0 -> {
                        String.format(
                            Locale.US,
                            if (AppUtils.isRtl(context)) "%s%%-" else "-%s%%",
                            AppUtils.shortenVersion(productDiscount.value)
                        )
                    }

                    1 -> {
                        val formattedBasePrice2Currency = AppUtils.formatPrice(
                            context,
                            AppUtils.currencyCode,
                            productDiscount.value
                        )
                        String.format(
                            Locale.US,
                            if (AppUtils.isRtl(context)) "%s-" else "-%s",
                            AppUtils.shortenVersion(formattedBasePrice2Currency)
                        )
                    }

                    else -> null
                }
                // A discount type other than 0 or 1 yields null, which empties the badge text
                // while the badge stays visible.
                binding.txtDealAndDiscountInfo.text = discountLabel
            }

        }

        // update more deal section visibility for pre-scenario
        binding.dealHeader.visibility =
            if (product.hasDeal()) View.VISIBLE else View.GONE

        // deal progress views
        binding.dealProgressBar.visibility =
            if (product.hasDeal()) View.VISIBLE else View.GONE
        // Progress bar and progress text are shown or hidden together with the deal header.
        binding.dealProgressTextSection.visibility =
            if (product.hasDeal()) View.VISIBLE else View.GONE

        // Product variations layout
        binding.productVariationSection.root.visibility =
            if (product.hasVariants()) View.VISIBLE else View.GONE

        // Title
        binding.txtProductTitle.text =
            AppUtils.formatTitle(context, product.name)

        // Prices
        val formattedBasePrice2Currency =
            AppUtils.formatPrice(context, AppUtils.currencyCode, product.basePrice.toString())

        // The final price text shows the product's base price formatted with the app currency
        // code.
        val txtBasePrice = binding.finalPriceText
        txtBasePrice.text = (formattedBasePrice2Currency)

        // Weight pricing
        if (product.hasWeightPricing()) {
            val formattedWeightPrice = AppUtils.formatPrice(
                context,
                AppUtils.currencyCode,
                product.pricePerWeight.toString()
            )
            binding.txtPricePerWeight.text = String.format(
                "%s/%s",
                formattedWeightPrice,
                product.weightToPresent
            )
        } else {
            binding.txtPricePerWeight.text = null
        }

        // Average weight per item product
        val isWeighableQuantity = product.isWeighableQuantity
        val txtAverageWeightPerItem = binding.txtAverageWeightPerItem
        txtAverageWeightPerItem.visibility = if (isWeighableQuantity) View.VISIBLE else View.GONE
        if (isWeighableQuantity) {

            val avgWeightLabel = product.avgWeightLabel
            val avgLabel = avgWeightLabel.first
            val avgResId = avgWeightLabel.second
            txtAverageWeightPerItem.text = String.format("~%s%s", avgLabel, context.getString(avgResId))
        } else {
            txtAverageWeightPerItem.text = null
        }

        // Description
        val textDescription = binding.descriptionText
        val ctx = textDescription.context
        // First set from whether the description object is null; it is set again below once the
        // text has been chosen.
        textDescription.visibility =
            if (product.description == null) View.GONE else View.VISIBLE
        if (product.description != null) {
            val description = product.description
            var displayText = ""

            // Only the first non-empty text is kept; every later call returns false and leaves
            // displayText unchanged.
            fun canUpdateText(text: String?): Boolean {
                if (!text.isNullOrEmpty() && displayText.isEmpty()) {
                    displayText = text
                    return true
                }
                return false
            }

            val baseUrl = AppUtils.baseUrl
            // Prefer the selected language, then fall back to the default language
            description?.run {
                // When the default language matches language_english, it is replaced by the
                // language_english_to_check string, so the fallback below still matches one of the
                // two English checks.
                var devLanguage = AppUtils.defaultLanguage
                if (equalsContextResIgnoreCase(ctx, R.string.language_english, devLanguage))
                    devLanguage = ctx.resources.getString(R.string.language_english_to_check)

                // First pass uses the language saved in preferences: French, Arabic, either Hebrew
                // code, or either English code; the English branch has an empty body because
                // canUpdateText is called only for its side effect.
                if (equalsContextResIgnoreCase(
                        ctx,
                        R.string.language_french,
                        AppPreferences.getString2(ctx, AppPreferences.selectedLanguageKey)
                    )
                ) {
                    canUpdateText(getFr())
                } else if (equalsContextResIgnoreCase(
                        ctx,
                        R.string.language_arebic,
                        AppPreferences.getString2(ctx, AppPreferences.selectedLanguageKey)
                    )
                ) {
                    canUpdateText(getAr())
                } else if (equalsContextResIgnoreCase(
                        ctx,
                        R.string.language_hebrew,
                        AppPreferences.getString2(ctx, AppPreferences.selectedLanguageKey)
                    ) || equalsContextResIgnoreCase(
                        ctx,
                        R.string.language_hebrew_he,
                        AppPreferences.getString2(ctx, AppPreferences.selectedLanguageKey)
                    )
                ) {
                    canUpdateText(getHe())
                } else if (
                    (equalsContextResIgnoreCase(
                        ctx,
                        R.string.language_english,
                        AppPreferences.getString2(ctx, AppPreferences.selectedLanguageKey)
                    ) || equalsContextResIgnoreCase(
                        ctx,
                        R.string.language_english_to_check,
                        AppPreferences.getString2(ctx, AppPreferences.selectedLanguageKey)
                    )) && canUpdateText(getEnUS())
                ) {
                }

                // Second pass uses the default language and runs only when the first pass found no
                // text; if both passes find nothing, displayText stays empty.
                if (displayText.isEmpty()) {
                    if (equalsContextResIgnoreCase(ctx, R.string.language_french, devLanguage)) {
                        canUpdateText(getFr())
                    } else if (equalsContextResIgnoreCase(ctx, R.string.language_arebic, devLanguage)) {
                        canUpdateText(getAr())
                    } else if (equalsContextResIgnoreCase(ctx, R.string.language_hebrew, devLanguage) || equalsContextResIgnoreCase(ctx, R.string.language_hebrew_he, devLanguage)) {
                        canUpdateText(getHe())
                    } else {
                        (equalsContextResIgnoreCase(ctx, R.string.language_english, devLanguage) || equalsContextResIgnoreCase(ctx, R.string.language_english_to_check, devLanguage)) && canUpdateText(getEnUS())
                    }
                }
            }

            // hide the description when no text was found
            val hasContent = displayText.trim().isNotEmpty()
            // A description that is empty or only whitespace hides the view even though its object
            // was present.
            textDescription.visibility = if (!hasContent) View.GONE else View.VISIBLE
            textDescription.text = (displayText)

            // Global layout callbacks run after each layout pass of the view tree; what is done
            // with the description's lines there is defined in TextLineCountListener and
            // ReadMoreListener.
            textDescription.viewTreeObserver.addOnGlobalLayoutListener(
                TextLineCountListener(
                    textDescription,
                    ReadMoreListener(productBinder, ctx),
                ),
            )
        }

        // Dots appear only with two or more images; a null list counts as zero, so one image or
        // none hides the indicator.
        val showDot = (product.productImages?.size ?: 0) > 1
        // pager adapter
        val adapter = ProductImageAdapter().also {
            binding.imagesLayout.imagesPager.adapter = it
        }
        adapter.submitList(product.productImages)
        // The indicator is attached to the pager in every case and only its visibility depends on
        // the image count.
        ViewPager2Attacher().setup(binding.imagesLayout.pageIndicator, binding.imagesLayout.imagesPager)
        binding.imagesLayout.pageIndicator.visibility = if (showDot) View.VISIBLE else View.GONE

        val selectionListener = ItemUpdateConsumer(this, productBinder)
        binding.productVariationSection.firstLabel.visibility = if (product.hasColors()) View.VISIBLE else View.GONE
        binding.productVariationSection.firstList.visibility = if (product.hasColors()) View.VISIBLE else View.GONE
        // Outside the cart, each color is selected exactly when it is available, not hidden and
        // marked default; so no default color leaves none selected, and several defaults select
        // several.
        if (product.hasColors()) {
            // Set up the RecyclerView
            val productColors = product.productColors
            // Reset selection to the default color unless opened from the cart
            if (!isFromCart)
                productColors.forEach {
                    it.isSelected = !it.isNotAvailable && !it.isHide && it.isIsDefault
                }
            // The item update consumer is cast to the color callback type ColorAdapter takes.
            val colorAdapter = ColorAdapter(selectionListener as ValueCallback<ProductColor>)
            productBinder.binding.productVariationSection.firstList.adapter = colorAdapter
            colorAdapter.submitList(productColors)
        }

        val listener = CartRefreshConsumer(this)
        // The size choices are controlled through productBinder, and their default reset is
        // skipped when productBinder.isCompact is true.
        productBinder.binding.productVariationSection.secondLabel.visibility =
            if (productBinder.product.hasSizes()) View.VISIBLE else View.GONE
        productBinder.binding.productVariationSection.thirdList.visibility =
            if (productBinder.product.hasSizes()) View.VISIBLE else View.GONE
        if (productBinder.product.hasSizes()) {
            // Set up the RecyclerView
            val productSizes = productBinder.product.productSizes
            // Reset selection to the default size unless opened from the cart
            if (!productBinder.isCompact)
                productSizes.forEach { size: ProductSize ->
                    size.isSelected =
                        !size.isNotAvailable && !size.isHide && size.isIsDefault
                }
            val sizeAdapter = SizeAdapter(listener as ValueCallback<ProductSize>)
            productBinder.binding.productVariationSection.thirdList.adapter = sizeAdapter
            sizeAdapter.submitList(productSizes)
        }

        // Every item in every feature group goes through the same default-selection rule as colors
        // and sizes.
        val productFeatureStateChanges = CartUpdateConsumer(this, productBinder)
        productBinder.binding.productVariationSection.secondList.visibility =
            if (productBinder.product.hasFeatures()) View.VISIBLE else View.GONE
        if (productBinder.product.hasFeatures()) {
            // Set up the RecyclerView
            val productFeatures = productBinder.product.productFeatures
            // Reset selection to the default feature items unless opened from the cart
            if (!productBinder.isCompact)
                productFeatures.forEach { features: ProductFeatures ->
                    features.featureItems.forEach {
                        it.isSelected =
                            !it.isNotAvailable && !it.isHide && it.isDefault
                    }
                }
            val adapter = FeatureAdapter(productFeatureStateChanges as ValueCallback<FeatureItemsItem>)
            productBinder.binding.productVariationSection.secondList.adapter = adapter
            adapter.submitList(productFeatures)
        }

        // Sets the animation's progress to 1.0, its final frame.
        binding.lottieView.progress = 1.0f

        // Both tasks are handed to the view model's executor, so when they run and in what order
        // depends on that executor rather than on this method.
        viewModel.executor.execute(
            RefreshQuantityTask(
                viewModel,
                product,
                isFromCart,
            )
        )

        val context2 = requireContext()
        viewModel.executor.execute(
            FetchDealTask(
                viewModel,
                product,
                context2,
            )
        )
        // The strike-through flag is ORed in so the paint flags already set on the text stay in
        // place.
        binding.strikePriceText.paintFlags =
            binding.strikePriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Only deal products get a vertical list for the deal adapter; change animations are
        // turned off, and a null item animator skips that call.
        if (product.hasDeal()) {
            val context = binding.dealList.context
            binding.dealList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.dealList.adapter = imageAdapter
            (binding.dealList.itemAnimator as SimpleItemAnimator?)
                ?.setSupportsChangeAnimations(false)
        }
    }

    /**
     * The first three live data objects are observed with the view's lifecycle and stop when the
     * view is destroyed; quantityChanges and cartStore use the fragment itself, so those two stay
     * attached until the fragment is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.events.observe(viewLifecycleOwner, cartStatusObserver)
        viewModel.productsResource.observe(viewLifecycleOwner, marketObserver)
        viewModel.uiState.observe(viewLifecycleOwner, dealObserver)
        // product quantity price change
        viewModel.quantityChanges.observe(this, priceObserver)
        viewModel.cartStore.observe(this, variationObserver)
    }
}
