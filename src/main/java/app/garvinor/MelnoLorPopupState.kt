package app.garvinor

/** The hint's extra state: the quick-checkout popup is to open (GarviNorView.showMelnoLorPopup). */
object MelnoLorPopupState
