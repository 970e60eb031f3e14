/*
 * Shows the home, messages and help center screens inside a modal bottom sheet in one activity.
 * onCreate reads a screen scenario from the launching intent and closes at once if it has no
 * content. Otherwise it builds a navigation graph that starts at that scenario's route. A
 * destination-change listener moves the sheet: the home route settles at half height after a short
 * delay unless the sheet is already fully expanded, and every other route expands it fully. The
 * sheet reaching Hidden, or any close callback, ends the activity, and each screen records a
 * viewed-space metric when it enters composition.
 */
package io.intercom.android.sdk.m5

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.activities.IntercomConversationActivity
import io.intercom.android.sdk.helpcenter.collections.HelpCenterViewModel
import io.intercom.android.sdk.inbox.IntercomInboxViewModel
import io.intercom.android.sdk.m5.helpcenter.HelpCenterScreen
import io.intercom.android.sdk.m5.home.screens.HomeScreen
import io.intercom.android.sdk.m5.home.viewmodel.HomeViewModel
import io.intercom.android.sdk.m5.inbox.InboxScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IntercomRootActivity : ComponentActivity() {

    /**
     * Passed to the sheet state as its gate on state changes. It always returns true, so no
     * transition is refused, but a change to Hidden finishes the activity first. Swiping the sheet
     * away therefore closes the whole screen.
     */
    fun confirmStateChange(it: ModalBottomSheetValue): Boolean {
        if (it == ModalBottomSheetValue.Hidden) finish()
        return true
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars. Because of this, the home screen's padding
        // adds the status bar inset itself, further down.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            IntercomTheme {
                // Read from the intent each time this block recomposes, so every route below sees
                // the same scenario.
                val intercomDestination = IntercomRootActivityLauncher.getIntercomScreenScenario(intent)
                // finish does not return from this block, so the code below still composes in this
                // pass.
                if (intercomDestination is IntercomScreenScenario.NoContent) {
                    finish()
                }

                // The sheet starts Hidden, so the first destination change is what animates it
                // into view.
                val bottomSheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmStateChange = { confirmStateChange(it) },
                )

                // Sheet height in pixels, written by onGloballyPositioned after each layout. It
                // stays 0 until the first layout. It feeds both the corner value and the home
                // screen's top padding.
                val bottomSheetHeightPx = remember { mutableStateOf(0f) }
                val navController: NavHostController = rememberNavController()

                val coroutineScope = rememberCoroutineScope()
                // Holds the latest sheet animation. A new destination cancels the pending one
                // first. For example, leaving home during its 300 ms wait stops the half-expand
                // from running after the sheet was already fully expanded.
                var bottomSheetExpandJob: Job? = null
                // The constant key runs this effect once while the content stays composed, so the
                // listener is added only once. NavController also calls a newly added listener for
                // the current destination, which gives the first sheet animation.
                LaunchedEffect(key1 = "") {
                    val onDestinationChangedListener: NavController.OnDestinationChangedListener =
                        NavController.OnDestinationChangedListener { _, destination, _ ->
                            bottomSheetExpandJob?.cancel()
                            bottomSheetExpandJob = coroutineScope.launch {
                                when (destination.route) {
                                    IntercomDestination.HOME.name -> {
                                        // Keeps a sheet the user has already pulled to full height
                                        // from dropping back to half height when returning home.
                                        if (bottomSheetState.currentValue == ModalBottomSheetValue.Expanded) return@launch
                                        // Waits 300 ms before half-expanding. Because this is a
                                        // suspend point, a cancel from the next destination change
                                        // lands here.
                                        delay(300)
                                        bottomSheetState.animateTo(ModalBottomSheetValue.HalfExpanded)
                                    }
                                    else -> {
                                        // Every route other than home, including messages and help
                                        // center, opens the sheet fully.
                                        bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
                                    }
                                }
                            }
                        }
                    navController.addOnDestinationChangedListener(onDestinationChangedListener)
                }

                // The modifier records the measured height into bottomSheetHeightPx. The corner is
                // then computed from the sheet state and that height, so it follows drags and
                // animations.
                IntercomStickyBottomSheet(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates -> bottomSheetHeightPx.value = coordinates.size.height.toFloat() },
                    bottomSheetState = bottomSheetState,
                    equivalentCorner = bottomSheetState.getEquivalentCorner(bottomSheetHeightPx),
                    onCloseCallback = {
                        finish()
                    },
                    sheetContent = {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // Routes are the enum constant names, so the scenario's route must
                            // match one of the three composable names below.
                            NavHost(navController = navController, startDestination = intercomDestination.route) {
                                composable(IntercomDestination.HOME.name) {
                                    val homeViewModel: HomeViewModel = HomeViewModel.create(
                                        this@IntercomRootActivity,
                                        Injector.get().messengerApi
                                    )
                                    val lifecycleOwner = LocalLifecycleOwner.current
                                    // Inside NavHost the lifecycle owner is the home back stack
                                    // entry. So resume and pause reach the view model when home
                                    // gains or loses the foreground, including when the user
                                    // navigates to another route. The observer is removed when
                                    // home leaves composition or the owner changes.
                                    DisposableEffect(lifecycleOwner) {
                                        val observer = LifecycleEventObserver { _, event ->
                                            when (event) {
                                                Lifecycle.Event.ON_RESUME -> homeViewModel.onResume()
                                                Lifecycle.Event.ON_PAUSE -> homeViewModel.onPause()
                                                else -> {}
                                            }
                                        }
                                        lifecycleOwner.lifecycle.addObserver(observer)
                                        onDispose {
                                            lifecycleOwner.lifecycle.removeObserver(observer)
                                        }
                                    }
                                    val density = LocalDensity.current
                                    HomeScreen(
                                        viewModel = homeViewModel,
                                        bottomPadding = with(density) {
                                            // Padding is derived in pixels from the status bar top
                                            // inset and the sheet's height and state. It is then
                                            // converted to dp with the current density.
                                            bottomSheetState.getEquivalentTopPadding(
                                                WindowInsets.statusBars.getTop(density),
                                                bottomSheetHeightPx
                                            ).toDp()
                                        },
                                        onMessagesClicked = {
                                            Injector.get().getMetricTracker().clickedSpace("messages")
                                            navController.navigate(IntercomDestination.MESSAGES.name)
                                        },
                                        onHelpCenterClicked = {
                                            Injector.get().getMetricTracker().clickedSpace("help")
                                            navController.navigate(IntercomDestination.HELP_CENTER.name)
                                        },
                                        onSeeAllConversationClicked = {
                                            navController.navigate(IntercomDestination.MESSAGES.name) {
                                                // Removing home from the back stack makes messages
                                                // the root. Its close action then finds no previous
                                                // entry and finishes the activity instead of going
                                                // back to home.
                                                popUpTo(IntercomDestination.HOME.name) {
                                                    inclusive = true
                                                }
                                            }
                                        },
                                        onNewConversationClicked = {
                                            Injector.get().getMetricTracker().clickedNewConversation("home")
                                            startActivity(IntercomConversationActivity.openComposer(this@IntercomRootActivity, ""))
                                        },
                                        onConversationClicked = { conversation ->
                                            Injector.get().getMetricTracker().clickedConversation("home", conversation)
                                            startActivity(IntercomConversationActivity.openConversation(this@IntercomRootActivity, conversation.id, null))
                                        }
                                    ) {
                                        // The close action animates the sheet out before
                                        // finishing. This way the sheet slides away rather than
                                        // vanishing with the activity.
                                        coroutineScope.launch {
                                            bottomSheetState.animateTo(ModalBottomSheetValue.Hidden)
                                            finish()
                                        }
                                    }
                                    // Keyed on a constant, so the metric fires once each time home
                                    // enters composition, not on every recomposition.
                                    LaunchedEffect(key1 = "") {
                                        Injector.get().getMetricTracker().viewedSpace("home")
                                    }
                                }

                                composable(IntercomDestination.MESSAGES.name) {
                                    // Created here each time the messages route composes, with
                                    // only the activity as its argument.
                                    val inboxViewModel: IntercomInboxViewModel =
                                        IntercomInboxViewModel.create(this@IntercomRootActivity)
                                    InboxScreen(
                                        inboxViewModel,
                                        onNewConversation = {
                                            Injector.get().getMetricTracker().clickedNewConversation("messages")
                                            startActivity(IntercomConversationActivity.openComposer(this@IntercomRootActivity, ""))
                                        },
                                        onSearchHelpCenter = {
                                            navController.navigate(IntercomDestination.HELP_CENTER.name)
                                        },
                                        onClose = {
                                            if (navController.previousBackStackEntry == null) {
                                                // No previous entry means messages is the start
                                                // route, or home was popped by "see all". Closing
                                                // then ends the activity.
                                                finish()
                                            } else {
                                                // Otherwise closing returns to the screen below,
                                                // which fires the listener and resizes the sheet for
                                                // that route.
                                                navController.navigateUp()
                                            }
                                        },
                                        onConversationClick = { effect ->
                                            Injector.get().getMetricTracker().clickedConversation("messages", effect.conversation)
                                            startActivity(
                                                IntercomConversationActivity.openConversation(
                                                    this@IntercomRootActivity,
                                                    effect.conversation.id,
                                                    effect.conversation.lastParticipatingAdmin
                                                )
                                            )
                                        }
                                    )
                                    LaunchedEffect(key1 = "") {
                                        Injector.get().getMetricTracker().viewedSpace("messages")
                                    }
                                }

                                composable(IntercomDestination.HELP_CENTER.name) {
                                    // The view model is given the help center API and a fixed
                                    // "collection_list" string.
                                    val helpCenterViewModel: HelpCenterViewModel = HelpCenterViewModel.create(
                                        this@IntercomRootActivity,
                                        Injector.get().helpCenterApi,
                                        "collection_list"
                                    )
                                    // A multi-collection scenario passes its ID list as is, and a
                                    // single-collection scenario is wrapped in a one-item list.
                                    // Any other scenario, such as reaching help center from home
                                    // or messages, passes an empty list.
                                    val collectionScreenScenario = when (intercomDestination) {
                                        is IntercomScreenScenario.HelpCenterCollections -> intercomDestination.collectionIds
                                        is IntercomScreenScenario.HelpCenterCollection -> listOf(intercomDestination.collectionId)
                                        else -> listOf()
                                    }
                                    HelpCenterScreen(
                                        viewModel = helpCenterViewModel,
                                        scenario = collectionScreenScenario,
                                        onClose = {
                                            if (navController.previousBackStackEntry == null) {
                                                // Help center is the start route here, so nothing
                                                // remains to go back to and the activity closes.
                                                finish()
                                            } else {
                                                // Returns to home or messages. The destination
                                                // listener then adjusts the sheet height for that
                                                // screen.
                                                navController.navigateUp()
                                            }
                                        }
                                    )
                                    LaunchedEffect(key1 = "") {
                                        // Fires once per entry of the help center route into
                                        // composition, matching the home and messages metrics.
                                        Injector.get().getMetricTracker().viewedSpace("help")
                                    }
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}
