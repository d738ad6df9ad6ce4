package app.search

import androidx.fragment.app.Fragment

/** The search screen whose soft keyboard DialogClickListener(this, 1) hides. */
class SearchFragment : Fragment()
