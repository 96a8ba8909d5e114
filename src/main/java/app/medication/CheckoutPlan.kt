package app.medication

/** The paid plans offered at checkout; [planId] is the plan's name in the checkout address. */
enum class CheckoutPlan(val planId: String) {
    INDIVIDUAL("individual"),
    COUPLE("couple"),
    FAMILY("family"),
}
