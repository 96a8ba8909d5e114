/*
 * Turns a fixed index into one navigation step, so a single Callback class can serve many buttons:
 * push a named route with a per-index option object, pop one level with navigateUp, or return to
 * the root. The index is set at construction and never changes, and every call returns Unit.
 * Callers rely on these numbers, so renumbering a case changes which screen a button opens.
 */
package app.di;

import androidx.room.d1_2;

import navigation.NavigationController;

import functions.Callback;

import kotlin.Unit;

public final class RouteRegistrar implements Callback {
    public final int index;
    public final NavigationController navigationController;

    public RouteRegistrar(NavigationController navigationController, int index) {
        this.index = index;
        this.navigationController = navigationController;
    }

    @Override // functions.Callback
    public final Object invoke() {
        // Several indices reach the same route with different option objects: paywall from 4, 9,
        // 11, 13, 20 and the default, add_medication from 0 and 17, and profiles from 3 and 23.
        // Because the options differ, these cases are not interchangeable.
        switch (this.index) {
            case 0:
                this.navigationController.navigate("add_medication", new d1_2(18));
                break;
            case 1:
                this.navigationController.navigate("medications", new d1_2(20));
                break;
            case 2:
                this.navigationController.navigate("settings", new d1_2(16));
                break;
            case 3:
                this.navigationController.navigate("profiles", new d1_2(17));
                break;
            case 4:
                this.navigationController.navigate("paywall", new d1_2(19));
                break;
            case 5:
                // Indices 5, 6, 7, 10, 12, 14, 16, 18, 19 and 28 only pop the back stack one
                // level.
                this.navigationController.navigateUp();
                break;
            case 6:
                this.navigationController.navigateUp();
                break;
            case 7:
                this.navigationController.navigateUp();
                break;
            case 8:
                // Indices 8 and 15 use the static navigateToRoot helper, which takes the
                // controller as its argument, instead of an instance call.
                NavigationController.navigateToRoot(this.navigationController);
                break;
            case 9:
                this.navigationController.navigate("paywall", new d1_2(21));
                break;
            case 10:
                this.navigationController.navigateUp();
                break;
            case 11:
                this.navigationController.navigate("paywall", new d1_2(22));
                break;
            case 12:
                this.navigationController.navigateUp();
                break;
            case 13:
                this.navigationController.navigate("paywall", new d1_2(23));
                break;
            case 14:
                this.navigationController.navigateUp();
                break;
            case 15:
                NavigationController.navigateToRoot(this.navigationController);
                break;
            case 16:
                this.navigationController.navigateUp();
                break;
            case 17:
                this.navigationController.navigate("add_medication", new d1_2(25));
                break;
            case 18:
                this.navigationController.navigateUp();
                break;
            case 19:
                this.navigationController.navigateUp();
                break;
            case 20:
                this.navigationController.navigate("paywall", new d1_2(26));
                break;
            case 21:
                // Cases 21, 22, 24 and 27 and the default pass an IndexedLambda rather than a d1_2
                // as the navigation options.
                this.navigationController.navigate("caregiver", new IndexedLambda(1));
                break;
            case 22:
                this.navigationController.navigate("history", new IndexedLambda(3));
                break;
            case 23:
                this.navigationController.navigate("profiles", new d1_2(28));
                break;
            case 24:
                this.navigationController.navigate("doctor_report", new IndexedLambda(2));
                break;
            case 25:
                this.navigationController.navigate("backup", new d1_2(27));
                break;
            case 26:
                this.navigationController.navigate("how_it_works", new d1_2(29));
                break;
            case 27:
                this.navigationController.navigate("privacy_policy", new IndexedLambda(0));
                break;
            case 28:
                this.navigationController.navigateUp();
                break;
            // Any index above 28, or below 0, opens the paywall.
            default:
                this.navigationController.navigate("paywall", new IndexedLambda(4));
                break;
        }
        return Unit.INSTANCE;
    }
}
