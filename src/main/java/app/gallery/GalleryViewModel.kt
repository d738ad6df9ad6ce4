/*
 * Declares an empty view model that holds no state or behavior.
 */
package app.gallery

import androidx.lifecycle.ViewModel

class GalleryViewModel : ViewModel()
