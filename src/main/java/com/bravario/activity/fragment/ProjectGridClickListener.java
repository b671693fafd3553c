/*
 * Tap handler for the project image grid that opens the shared full-screen viewer over the project
 * URL list.
 */
package com.bravario.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

// Opens the project images starting at the tapped one.
class ProjectGridClickListener implements AdapterView.OnItemClickListener {

    final RiskControlFragment fragment;

    ProjectGridClickListener(RiskControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes projectUrls, which backs the project grid adapter, so the tapped position matches
        // the pager page.
        fragment.showImageViewer(parent, position, fragment.projectUrls);
    }
}
