/*
 * Drives the saved-cards screen of CreditCardActivity under Robolectric. It runs against the
 * BackendServer that the signed-in setup returns before each test. Each test builds the activity,
 * waits until the card adapter holds the expected mix of header and card rows, then acts only
 * through taps: adding a card through the payment page's WebView dialog, or opening a card row's
 * options sheet to make it default, rename it or delete it. With the main looper paused, every
 * step idles the looper or awaits a condition, so posted work, dialogs and sheets exist before the
 * next tap. openCards fixes the starting list, openOptions opens a row's sheet, and request builds
 * the navigation handed to the dialog's WebViewClient.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.cart.CartTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvalin.client.R;
import com.melvalin.client.activity.creditcard.CreditCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreditCardTest {
    /**
     * Kept from setup so the add-card test can check the payment page's address against this
     * server's base URL.
     */
    private BackendServer server;

    @Before
    public void start() {
        // A fresh sign-in before every test; the server it returns is the one whose base URL the
        // loaded payment page must start with.
        server = CartTestSupport.signedIn();
    }

    @Test
    public void listsSavedCardsAndAddsOneThroughThePaymentPage() throws Exception {
        // setup() takes the activity through create, start and resume, so the card list load is
        // already under way when the await below starts polling.
        CreditCardActivity activity = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        // two saved cards, one default: "default" header, card, "other cards" header, card
        await(() -> activity.cardAdapter.getItemCount() == 4);
        assertEquals(View.VISIBLE, activity.binding.content.cardsRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.binding.content.txtNoCards.getVisibility());

        // Runs everything queued on the paused main looper, so pending UI work has finished before
        // the add button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap("add a new card", activity.binding.content.txtBtnAddNewCard);
        // Other dialogs, such as a loader, can be the latest dialog for a while, so the wait is
        // for one that holds the payment WebView.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wv_card_com_payment) != null);
        Dialog page = ShadowDialog.getLatestDialog();
        WebView webView = page.findViewById(R.id.wv_card_com_payment);
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows what the dialog actually
        // loaded; it must be this server's card form with a session query.
        assertTrue(pageUrl, pageUrl.startsWith(server.baseUrl() + "payment/card-form?session="));
        // The session ties the redirect built below to this page's payment session.
        String session = Uri.parse(pageUrl).getQueryParameter("session");

        // the page's form sends the browser to the redirect page, which the dialog hands to the app
        Uri redirect = Uri.parse(server.baseUrl() + "api/ChargeSupplier/Yaad/RedirectPage?session=" + session
                + "&number=4111111111111111&month=12&year=2099");
        // The WebViewClient the dialog installed is called directly; a true result means the
        // client took the redirect itself instead of letting the WebView load it.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, request(redirect)));

        // the saved card's authorization message is shown (the loader before it is a dialog too); closing it reloads the list
        await(() -> ShadowDialog.getLatestDialog() instanceof app.payment.card.CreditCardInfoDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog message = ShadowDialog.getLatestDialog();
        // Dismissing the message is what reloads the list: the count goes from 4 to 5 because both
        // headers already exist and only one new card row is added.
        message.dismiss();
        await(() -> activity.cardAdapter.getItemCount() == 5);
        // Header rows have isCard false and are skipped; a card row must end in 1111, the last
        // four digits of the number sent in the redirect.
        boolean found = false;
        for (int i = 0; i < activity.cardAdapter.getItemCount(); i++) {
            if (activity.cardAdapter.getCurrentList().get(i).isCard()
                    && "1111".equals(activity.cardAdapter.getCurrentList().get(i).card.getL4digit())) {
                found = true;
            }
        }
        assertTrue(found);
    }

    /**
     * In the four-row list, positions 1 and 3 hold cards and positions 0 and 2 hold headers, so
     * callers pass 1 or 3.
     */
    private static app.cards.model.CreditCard cardAt(CreditCardActivity activity, int position) {
        return activity.cardAdapter.getCurrentList().get(position).card;
    }

    /** Taps the options button of the row at position and returns the edit sheet it opens. */
    private static app.payment.cardedit.CardEditSheet openOptions(CreditCardActivity activity, int position) throws Exception {
        // Measuring at a fixed 1080 px width with unbounded height, then laying out at the
        // measured height, binds every row. This lets findViewHolderForAdapterPosition return a
        // holder rather than null.
        androidx.recyclerview.widget.RecyclerView list = activity.binding.content.cardsRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        app.cards.adapter.CardViewHolder holder = (app.cards.adapter.CardViewHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        assertEquals(View.VISIBLE, holder.binding.imgBtnMoreOptions.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        tap("options", holder.binding.imgBtnMoreOptions);
        // The sheet is added under the tag CardEdit_BottomSheet; the idle after it appears lets
        // its view and binding be created before the caller casts sheet.binding.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CardEdit_BottomSheet") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (app.payment.cardedit.CardEditSheet) activity.getSupportFragmentManager().findFragmentByTag("CardEdit_BottomSheet");
    }

    /** Opens the screen with user 1's two saved cards: "default" header, Personal, "other cards" header, Work. */
    private static CreditCardActivity openCards() throws Exception {
        // Work sitting at position 3 tells the tests that act on row 3 that they are touching the
        // non-default card.
        CreditCardActivity activity = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        await(() -> activity.cardAdapter.getItemCount() == 4);
        assertEquals("Work", cardAt(activity, 3).getCardName());
        return activity;
    }

    @Test
    public void makingACardTheDefaultMovesItToTheTop() throws Exception {
        CreditCardActivity activity = openCards();
        app.payment.cardedit.CardEditSheet sheet = openOptions(activity, 3);
        // rowOne makes the card the default; the list keeps its 4 rows, but Work moves under the
        // default header to position 1.
        tap("make default", ((app.databinding.BottomSheetCardEditOptionsBinding) sheet.binding).rowOne);
        await(() -> activity.cardAdapter.getItemCount() == 4 && "Work".equals(cardAt(activity, 1).getCardName()));
        assertTrue(cardAt(activity, 1).getIsDefault());
    }

    @Test
    public void renamesACard() throws Exception {
        CreditCardActivity activity = openCards();
        app.payment.cardedit.CardEditSheet sheet = openOptions(activity, 3);
        // rowThree opens the name sheet, which is found by its tag CardEdit_Name.
        tap("edit name", ((app.databinding.BottomSheetCardEditOptionsBinding) sheet.binding).rowThree);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CardEdit_Name") != null);
        app.client.core.ui.payment.cardedit.CardEditNameSheet nameSheet = (app.client.core.ui.payment.cardedit.CardEditNameSheet)
                activity.getSupportFragmentManager().findFragmentByTag("CardEdit_Name");
        // In this panel the title view acts as the save button, which is why the tests tap
        // instructionsTitle to save.
        app.ui.binding.EditTextPanelBinding nameBinding = (app.ui.binding.EditTextPanelBinding) nameSheet.binding;
        shadowOf(Looper.getMainLooper()).idle();
        // an empty name is not taken: the sheet stays
        CartTestSupport.type("name", nameBinding.instructionsEditText, "");
        tap("save", nameBinding.instructionsTitle);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CardEdit_Name"));
        // The list still shows Work at row 3, so nothing was saved for the empty name.
        assertEquals("Work", cardAt(activity, 3).getCardName());
        CartTestSupport.type("name", nameBinding.instructionsEditText, "Travel");
        tap("save", nameBinding.instructionsTitle);
        // Renaming does not move a non-default card, so the new name is expected at the same
        // position 3.
        await(() -> "Travel".equals(cardAt(activity, 3).getCardName()));
    }

    @Test
    public void deletesACardAfterConfirming() throws Exception {
        CreditCardActivity activity = openCards();
        app.payment.cardedit.CardEditSheet sheet = openOptions(activity, 3);
        // rowTwo only asks for confirmation; the delete happens when the confirm dialog's positive
        // button is tapped.
        tap("delete card", ((app.databinding.BottomSheetCardEditOptionsBinding) sheet.binding).rowTwo);
        shadowOf(Looper.getMainLooper()).idle();
        tap("yes", ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnPositive));
        // the default card stays, under its header
        await(() -> activity.cardAdapter.getItemCount() == 2);
        // With Work gone, the other-cards header goes too (4 rows drop to 2), leaving the default
        // header and Personal at position 1.
        assertEquals("Personal", cardAt(activity, 1).getCardName());
    }

    /**
     * A main-frame GET with a user gesture and no headers, so shouldOverrideUrlLoading sees it as
     * a top-level navigation started by the page.
     */
    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
