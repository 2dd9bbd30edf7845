/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without looking each one up. Either inflate overload builds the view tree and hands it to bind.
 * bind casts the root and then looks up each required child by id in a fixed order. Binding
 * succeeds only when all nine children are present; the first missing id stops the chain and its
 * resource name goes into a NullPointerException. All references are final and set once in the
 * private constructor.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

/**
 * ViewBinding generado para activity_main.xml.
 *
 * Esta clase sustituye al acceso clásico a vistas mediante findViewById.
 * Con ViewBinding, cada vista definida en el layout XML queda disponible como una referencia pública
 * dentro de esta clase.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Same object as container; kept separately so getRoot can return it under the ViewBinding
     * contract.
     */
    private final FrameLayout rootView;

    /**
     * Layout raíz del XML.
     *
     * En este archivo es un FrameLayout que contiene todo lo demás.
     */
    public final FrameLayout container;

    /*
     * Contenedor de fragmentos.
     */
    public final FrameLayout fragmentContainer;

    /*
     * Ícono de la pestaña Home.
     */
    public final ImageView navHomeIcon;

    /**
     * Contenedor del botón Home.
     */
    public final LinearLayout navHome;

    /**
     * Ícono de la pestaña Scan.
     */
    public final ImageView navScanIcon;

    /**
     * Contenedor del botón Scan.
     */
    public final LinearLayout navScan;


    /*
     * Ícono de la pestaña History.
     */
    public final ImageView navHistoryIcon;

    /**
     * Contenedor del botón History.
     */
    public final LinearLayout navHistory;
    /**
     * Bound from R.id.navMe, with navMeIcon bound from R.id.navMeIcon; both are required, so bind
     * throws if either id is absent from the layout.
     */
    public final LinearLayout navMe;
    public final ImageView navMeIcon;

    /**
     * Only stores references, and bind passes the root twice, as rootView and as container. The
     * parameter order differs from the lookup order in bind, so arguments must be matched by name.
     */
    private ActivityMainBinding(FrameLayout rootView, FrameLayout container, FrameLayout fragmentContainer, LinearLayout navHome, ImageView navHomeIcon, LinearLayout navScan, ImageView navScanIcon, LinearLayout navHistory, ImageView navHistoryIcon, LinearLayout navMe, ImageView navMeIcon) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.navHome = navHome;
        this.navHomeIcon = navHomeIcon;
        this.navScan = navScan;
        this.navScanIcon = navScanIcon;
        this.navHistory = navHistory;
        this.navHistoryIcon = navHistoryIcon;
        this.navMe = navMe;
        this.navMeIcon = navMeIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless form: the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only shapes layout params; the addView
        // below does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // A root that is not a FrameLayout fails here with ClassCastException, before any child
        // lookup.
        FrameLayout container = (FrameLayout) rootView;

        // id is reassigned before every lookup, so when a lookup returns null it still holds that
        // view's id. For example, if navMe is absent, the chain stops right after navHomeIcon is
        // found and id equals R.id.navMe.
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = R.id.navHistory;
            LinearLayout navHistory = ViewBindings.findChildViewById(rootView, id);
            if (navHistory != null) {
                id = R.id.navHistoryIcon;
                ImageView navHistoryIcon = ViewBindings.findChildViewById(rootView, id);
                if (navHistoryIcon != null) {
                    id = R.id.navHome;
                    LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
                    if (navHome != null) {
                        id = R.id.navHomeIcon;
                        ImageView navHomeIcon = ViewBindings.findChildViewById(rootView, id);
                        if (navHomeIcon != null) {
                            id = R.id.navMe;
                            LinearLayout navMe = ViewBindings.findChildViewById(rootView, id);
                            if (navMe != null) {
                                id = R.id.navMeIcon;
                                ImageView navMeIcon = ViewBindings.findChildViewById(rootView, id);
                                if (navMeIcon != null) {
                                    id = R.id.navScan;
                                    LinearLayout navScan = ViewBindings.findChildViewById(rootView, id);
                                    if (navScan != null) {
                                        id = R.id.navScanIcon;
                                        ImageView navScanIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (navScanIcon != null) {
                                            return new ActivityMainBinding((FrameLayout) rootView, container, fragmentContainer, navHome, navHomeIcon, navScan, navScanIcon, navHistory, navHistoryIcon, navMe, navMeIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
