/*
 * Carries an order id, payment method and total price under fixed Gson keys. Values are read
 * through static accessors that take the instance as an argument, so passing null throws a
 * NullPointerException.
 */
package app.checkout.order;

import com.google.gson.annotations.SerializedName;

import com.melvalin.client.checkout.controller.model.PaymentMethod;

public class OrderSummary {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("paymentMethod")
    private PaymentMethod paymentMethod;
    /**
     * This is a boxed Double, so it may be null.
     */
    @SerializedName("totalOrderPrice")
    private Double totalOrderPrice;


    public OrderSummary(String orderId, PaymentMethod paymentMethod, Double totalOrderPrice) {
        this.orderId = orderId;
        this.paymentMethod = paymentMethod;
        this.totalOrderPrice = totalOrderPrice;
    }

    public static String getOrderId(OrderSummary obj) {
        return obj.orderId;
    }

    public static PaymentMethod getPaymentMethod(OrderSummary obj) {
        return obj.paymentMethod;
    }

    public static Double getTotalOrderPrice(OrderSummary obj) {
        return obj.totalOrderPrice;
    }
}
