package app.pelvoza

/**
 * Which banner a NorbeTiaResult represents.
 */
sealed class NorbeTiaAction {
    object Added : NorbeTiaAction()
    object Deleted : NorbeTiaAction()
    object Edited : NorbeTiaAction()
}
