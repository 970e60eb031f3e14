/*
 * Click handler for an invoice row that opens the row's link in a viewer app. It first asks for a
 * PDF handler and, if starting that throws, tries a plain view intent.
 */
package app.orders.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PdfOpenClickListener implements View.OnClickListener {
    public final InvoicesHistoryAdapter adapter;
    public final int position;

    public PdfOpenClickListener(InvoicesHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        InvoicesHistoryAdapter adapter = this.adapter;
        int position = this.position;
        // A null or empty link makes the click do nothing.
        if (adapter.orders.get(position).getLink() != null && !adapter.orders.get(position).getLink().isEmpty()) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The MIME type limits matching to apps that declare PDF support.
                intent.setDataAndType(Uri.parse(adapter.orders.get(position).getLink()), "application/pdf");
                adapter.activity.startActivity(intent);
            } catch (Exception e) {
                // No PDF viewer available, open the link without a type
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.orders.get(position).getLink()));
                // Any exception from this second attempt is not caught and reaches the caller.
                adapter.activity.startActivity(intent);
            }
        }
    }
}
