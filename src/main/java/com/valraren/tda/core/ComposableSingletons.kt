/*
 * Keeps a fixed set of composable lambda instances as mutable static fields and hands each back
 * through a getter typed as (Composer, Int) -> Unit. Every field is built once, while the object
 * is initialized on first access, by composableLambdaInstance from an integer key, the flag false
 * and a block object. A caller takes a field or a getter's result and invokes it with a Composer
 * and a changed bitmask. The instance then opens a restart group under its key, runs its block and
 * registers itself for recomposition. The fields never refer to one another, and each getter only
 * reads and casts the field with its own number.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances, created once with a fixed key and reused.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletons {

  /**
   * Each time this instance is invoked, the ComposableLambdaImpl behind it calls startRestartGroup
   * with -847004595, so the number is the group's identity in the slot table; changing it leaves
   * state remembered under the old group unmatched on the next composition.
   */
  @JvmField
  var lambda2: ComposableLambda = composableLambdaInstance(-847004595, false, LandetecViewHolderPreviewContent)

  /**
   * The false argument makes the instance untracked: it records no reads of itself, so replacing
   * its block later does not invalidate the scopes that already ran ViewHolderPreviewLambda.
   */
  @JvmField
  var lambda3: ComposableLambda = composableLambdaInstance(1505784236, false, ViewHolderPreviewLambda)

  /**
   * Wherever a block name here ends in digits, that number is one lower than its field's, as with
   * RootModuleLambda3 under lambda4, so pair fields with blocks by the name written on each line
   * and not by number.
   */
  @JvmField
  var lambda4: ComposableLambda = composableLambdaInstance(-436394229, false, RootModuleLambda3)

  /**
   * Example: getLambda5()(composer, 0) opens a restart group keyed 1916394602, runs
   * RootModuleComposableLambda4 with that composer and a changed mask built from 0, then ends the
   * group and stores an update scope for later recomposition.
   */
  @JvmField
  var lambda5: ComposableLambda = composableLambdaInstance(1916394602, false, RootModuleComposableLambda4)

  /**
   * BoardingPassContent must be a function taking (Composer, Int); the instance casts its block to
   * that shape when invoked with two arguments, so a block of another arity fails at that call
   * with a ClassCastException rather than here.
   */
  @JvmField
  var lambda6: ComposableLambda = composableLambdaInstance(-25783863, false, BoardingPassContent)

  @JvmField
  var lambda7: ComposableLambda = composableLambdaInstance(-1967962328, false, RootModuleComposableLambda6)

  /**
   * Because the field is a var, any code can reassign lambda8; getLambda8 reads the field at each
   * call, so it returns whatever instance is stored at that moment.
   */
  @JvmField
  var lambda8: ComposableLambda = composableLambdaInstance(384826503, false, ContentTemplateLambda)

  /**
   * All of these fields are created during the object's class initialization in declaration order,
   * so lambda9 is built only after lambda2 through lambda8.
   */
  @JvmField
  var lambda9: ComposableLambda = composableLambdaInstance(-1557351962, false, RootModuleLambda8)

  /**
   * ContentTemplatePreviewLambda is taken by reference during initialization; an exception from
   * any of these initializers fails initialization of ComposableSingletons as a whole, and later
   * accesses to the object then fail as well.
   */
  @JvmField
  var lambda10: ComposableLambda = composableLambdaInstance(795436869, false, ContentTemplatePreviewLambda)

  @JvmField
  var lambda11: ComposableLambda = composableLambdaInstance(-1146741596, false, CroppingToolContent)

  /**
   * The field's own type exposes the invocation result as Any?, the block's return value, while
   * getLambda12 declares the same call as returning Unit.
   */
  @JvmField
  var lambda12: ComposableLambda = composableLambdaInstance(945094496, false, RootModuleComposableLambda11)

  /**
   * After ExcursionFragmentLambda returns, endRestartGroup hands back an update scope that the
   * instance fills with a call to itself, so recomposition re-enters through this same object and
   * runs the block it holds at that time.
   */
  @JvmField
  var lambda13: ComposableLambda = composableLambdaInstance(-997083969, false, ExcursionFragmentLambda)

  /**
   * During recomposition the composer compares 1355704862 with the key stored at the same slot
   * position; a mismatch makes it drop the old group and build a new one.
   */
  @JvmField
  var lambda14: ComposableLambda = composableLambdaInstance(1355704862, false, RootModuleLambda13)

  /**
   * The changed argument is a bitmask about parameters; before calling
   * RootModuleComposableLambda14 the instance ORs in bits saying whether it is the same object as
   * in the previous composition.
   */
  @JvmField
  var lambda15: ComposableLambda = composableLambdaInstance(-586473603, false, RootModuleComposableLambda14)

  @JvmField
  var lambda16: ComposableLambda = composableLambdaInstance(1766315228, false, RootModuleComposableLambda15)

  /**
   * Every field in this object passes false and differs only in key and block, so lambda17 behaves
   * like its neighbours except for which group it opens and which block it runs.
   */
  @JvmField
  var lambda17: ComposableLambda = composableLambdaInstance(-175863237, false, RootModuleComposableLambda16)

  @JvmField
  var lambda18: ComposableLambda = composableLambdaInstance(-2118041702, false, RootModuleComposableLambda17)

  @JvmField
  var lambda19: ComposableLambda = composableLambdaInstance(234747129, false, DropDownFieldPreviewLambda)

  @JvmField
  var lambda20: ComposableLambda = composableLambdaInstance(-1707431336, false, IncrementalCounterPreviewLambda)

  /**
   * ComposableLambda also implements function interfaces with more parameters, so lambda21 could
   * be invoked with extra leading arguments; the two-argument form used by getLambda21 passes
   * MultiSelectFieldPreviewLambda only the Composer and the mask.
   */
  @JvmField
  var lambda21: ComposableLambda = composableLambdaInstance(645357495, false, MultiSelectFieldPreviewLambda)

  @JvmField
  var lambda22: ComposableLambda = composableLambdaInstance(867104225, false, MultiTextInputFieldPreviewLambda)

  /**
   * Because lambda23 holds one object for the life of the class, the instance's changed(this)
   * check sees the same object on each composition and sets the same-bits, unless the field was
   * reassigned in between.
   */
  @JvmField
  var lambda23: ComposableLambda = composableLambdaInstance(-1075074240, false, RadioButtonGroupPreviewLambda)

  @JvmField
  var lambda24: ComposableLambda = composableLambdaInstance(1277714591, false, SubmitPreviewLambda)

  /**
   * Example: invoking lambda25 with changed 0 in a first composition finds no stored instance, so
   * the composer reports the instance as changed and TextInputFieldPreviewLambda runs with the
   * different-bits set.
   */
  @JvmField
  var lambda25: ComposableLambda = composableLambdaInstance(-664463874, false, TextInputFieldPreviewLambda)

  @JvmField
  var lambda26: ComposableLambda = composableLambdaInstance(1688324957, false, TitlePreviewContent)

  /**
   * Reassigning lambda27 to a new instance changes the object that changed(this) compares, so the
   * next invocation reports a change even if the new instance has the same key and block.
   */
  @JvmField
  var lambda27: ComposableLambda = composableLambdaInstance(-253853508, false, ToggleLinkPreviewContent)

  @JvmField
  var lambda28: ComposableLambda = composableLambdaInstance(2098935323, false, TogglePreviewContent)

  /**
   * lambda29 through lambda41 form an unbroken run of RootModule-prefixed blocks whose suffixes 28
   * to 40 trail the field numbers by one.
   */
  @JvmField
  var lambda29: ComposableLambda = composableLambdaInstance(156756858, false, RootModuleLambda28)

  @JvmField
  var lambda30: ComposableLambda = composableLambdaInstance(-1785421607, false, RootModuleLambda29)

  @JvmField
  var lambda31: ComposableLambda = composableLambdaInstance(567367224, false, RootModuleLambda30)

  @JvmField
  var lambda32: ComposableLambda = composableLambdaInstance(789113954, false, RootModuleLambda31)

  @JvmField
  var lambda33: ComposableLambda = composableLambdaInstance(-1153064511, false, RootModuleLambda32)

  /**
   * The key is an Int literal fixed in the instance at construction, so every invocation of
   * lambda34 opens a group with key 1199724320.
   */
  @JvmField
  var lambda34: ComposableLambda = composableLambdaInstance(1199724320, false, RootModuleLambda33)

  @JvmField
  var lambda35: ComposableLambda = composableLambdaInstance(-742454145, false, RootModuleLambda34)

  @JvmField
  var lambda36: ComposableLambda = composableLambdaInstance(1610334686, false, RootModuleComposableLambda35)

  @JvmField
  var lambda37: ComposableLambda = composableLambdaInstance(-331843779, false, RootModuleComposableLambda36)

  @JvmField
  var lambda38: ComposableLambda = composableLambdaInstance(2020945052, false, RootModuleComposableLambda37)

  @JvmField
  var lambda39: ComposableLambda = composableLambdaInstance(78766587, false, RootModuleComposableLambda38)

  @JvmField
  var lambda40: ComposableLambda = composableLambdaInstance(-1863411878, false, RootModuleComposableLambda39)

  @JvmField
  var lambda41: ComposableLambda = composableLambdaInstance(489376953, false, RootModuleComposableLambda40)

  @JvmField
  var lambda42: ComposableLambda = composableLambdaInstance(711123683, false, RatingReviewsPreviewLambda)

  @JvmField
  var lambda43: ComposableLambda = composableLambdaInstance(-1231054782, false, ExcursionSearchPreviewLambda)

  @JvmField
  var lambda44: ComposableLambda = composableLambdaInstance(1121734049, false, ExcursionFilterPreviewLambda)

  @JvmField
  var lambda45: ComposableLambda = composableLambdaInstance(-820444416, false, SearchFiltersPreviewLambda)

  @JvmField
  var lambda46: ComposableLambda = composableLambdaInstance(1532344415, false, SearchFilterComposeLambda)

  @JvmField
  var lambda47: ComposableLambda = composableLambdaInstance(-409834050, false, SearchFilterOLambda)

  @JvmField
  var lambda48: ComposableLambda = composableLambdaInstance(1942954781, false, SearchFilterPLambda)

  @JvmField
  var lambda49: ComposableLambda = composableLambdaInstance(776316, false, SignatureFLambda)

  @JvmField
  var lambda50: ComposableLambda = composableLambdaInstance(-1941402149, false, TransferComposeContent)

  @JvmField
  var lambda51: ComposableLambda = composableLambdaInstance(411386682, false, TransferSampleContent)

  /**
   * lambda52 to lambda58 hold RootModuleLambda51 to RootModuleLambda57, then lambda59 to lambda65
   * switch to the RootModuleComposableLambda prefix with suffixes 58 to 64.
   */
  @JvmField
  var lambda52: ComposableLambda = composableLambdaInstance(633133412, false, RootModuleLambda51)

  @JvmField
  var lambda53: ComposableLambda = composableLambdaInstance(-1309045053, false, RootModuleLambda52)

  @JvmField
  var lambda54: ComposableLambda = composableLambdaInstance(1043743778, false, RootModuleLambda53)

  @JvmField
  var lambda55: ComposableLambda = composableLambdaInstance(-898434687, false, RootModuleLambda54)

  @JvmField
  var lambda56: ComposableLambda = composableLambdaInstance(1454354144, false, RootModuleLambda55)

  @JvmField
  var lambda57: ComposableLambda = composableLambdaInstance(-487824321, false, RootModuleLambda56)

  @JvmField
  var lambda58: ComposableLambda = composableLambdaInstance(1864964510, false, RootModuleLambda57)

  @JvmField
  var lambda59: ComposableLambda = composableLambdaInstance(-77213955, false, RootModuleComposableLambda58)

  /**
   * Example: the update scope stored after RootModuleComposableLambda59 runs re-invokes lambda60's
   * instance with its original changed flags adjusted and bit 1 forced on, marking the call as a
   * forced recomposition.
   */
  @JvmField
  var lambda60: ComposableLambda = composableLambdaInstance(-2019392420, false, RootModuleComposableLambda59)

  @JvmField
  var lambda61: ComposableLambda = composableLambdaInstance(333396411, false, RootModuleComposableLambda60)

  @JvmField
  var lambda62: ComposableLambda = composableLambdaInstance(555143141, false, RootModuleComposableLambda61)

  @JvmField
  var lambda63: ComposableLambda = composableLambdaInstance(-1387035324, false, RootModuleComposableLambda62)

  @JvmField
  var lambda64: ComposableLambda = composableLambdaInstance(965753507, false, RootModuleComposableLambda63)

  @JvmField
  var lambda65: ComposableLambda = composableLambdaInstance(-976424958, false, RootModuleComposableLambda64)

  /**
   * BannersPreviewLambda starts a run of named blocks up to ButtonsLinkContent at lambda75, none
   * of which ends in digits.
   */
  @JvmField
  var lambda66: ComposableLambda = composableLambdaInstance(1376363873, false, BannersPreviewLambda)

  @JvmField
  var lambda67: ComposableLambda = composableLambdaInstance(-565814592, false, BottomNavigationPreviewLambda)

  @JvmField
  var lambda68: ComposableLambda = composableLambdaInstance(1786974239, false, ButtonPreviewLambda)

  @JvmField
  var lambda69: ComposableLambda = composableLambdaInstance(-155204226, false, ButtonWDPreviewLambda)

  @JvmField
  var lambda70: ComposableLambda = composableLambdaInstance(-2097382691, false, ButtonGLambda)

  @JvmField
  var lambda71: ComposableLambda = composableLambdaInstance(255406140, false, ButtonHLambda)

  @JvmField
  var lambda72: ComposableLambda = composableLambdaInstance(477152870, false, ButtonILambda)

  @JvmField
  var lambda73: ComposableLambda = composableLambdaInstance(-1465025595, false, ButtonsPreviewContent)

  @JvmField
  var lambda74: ComposableLambda = composableLambdaInstance(887763236, false, ButtonsSampleContent)

  @JvmField
  var lambda75: ComposableLambda = composableLambdaInstance(-1054415229, false, ButtonsLinkContent)

  /**
   * lambda76 through lambda89 again hold RootModule blocks, RootModuleLambda75 to
   * RootModuleLambda80 and then RootModuleComposableLambda81 to 88.
   */
  @JvmField
  var lambda76: ComposableLambda = composableLambdaInstance(1298373602, false, RootModuleLambda75)

  @JvmField
  var lambda77: ComposableLambda = composableLambdaInstance(-643804863, false, RootModuleLambda76)

  @JvmField
  var lambda78: ComposableLambda = composableLambdaInstance(1708983968, false, RootModuleLambda77)

  @JvmField
  var lambda79: ComposableLambda = composableLambdaInstance(-233194497, false, RootModuleLambda78)

  @JvmField
  var lambda80: ComposableLambda = composableLambdaInstance(2119594334, false, RootModuleLambda79)

  @JvmField
  var lambda81: ComposableLambda = composableLambdaInstance(177415869, false, RootModuleLambda80)

  @JvmField
  var lambda82: ComposableLambda = composableLambdaInstance(399162599, false, RootModuleComposableLambda81)

  @JvmField
  var lambda83: ComposableLambda = composableLambdaInstance(-1543015866, false, RootModuleComposableLambda82)

  @JvmField
  var lambda84: ComposableLambda = composableLambdaInstance(809772965, false, RootModuleComposableLambda83)

  @JvmField
  var lambda85: ComposableLambda = composableLambdaInstance(-1132405500, false, RootModuleComposableLambda84)

  @JvmField
  var lambda86: ComposableLambda = composableLambdaInstance(1220383331, false, RootModuleComposableLambda85)

  @JvmField
  var lambda87: ComposableLambda = composableLambdaInstance(-721795134, false, RootModuleComposableLambda86)

  @JvmField
  var lambda88: ComposableLambda = composableLambdaInstance(1630993697, false, RootModuleComposableLambda87)

  @JvmField
  var lambda89: ComposableLambda = composableLambdaInstance(-311184768, false, RootModuleComposableLambda88)

  /**
   * Between lambda90 and lambda102 the only block name ending in digits is RootModuleLambda99,
   * held by lambda100.
   */
  @JvmField
  var lambda90: ComposableLambda = composableLambdaInstance(2041604063, false, ListPreviewLambda)

  @JvmField
  var lambda91: ComposableLambda = composableLambdaInstance(99425598, false, ListItemEPreviewLambda)

  @JvmField
  var lambda92: ComposableLambda = composableLambdaInstance(321172328, false, ListItemIPreviewLambda)

  @JvmField
  var lambda93: ComposableLambda = composableLambdaInstance(-1621006137, false, LoadingLambda)

  @JvmField
  var lambda94: ComposableLambda = composableLambdaInstance(731782694, false, LoadingBLambda)

  @JvmField
  var lambda95: ComposableLambda = composableLambdaInstance(-1210395771, false, MenuFLambda)

  @JvmField
  var lambda96: ComposableLambda = composableLambdaInstance(1142393060, false, RootModuleCodegenLambda)

  @JvmField
  var lambda97: ComposableLambda = composableLambdaInstance(-799785405, false, RatingReviewsContent)

  @JvmField
  var lambda98: ComposableLambda = composableLambdaInstance(1553003426, false, RatingReviewsSampleContent)

  @JvmField
  var lambda99: ComposableLambda = composableLambdaInstance(-389175039, false, ResultsContent)

  @JvmField
  var lambda100: ComposableLambda = composableLambdaInstance(1963613792, false, RootModuleLambda99)

  @JvmField
  var lambda101: ComposableLambda = composableLambdaInstance(21435327, false, ScreensContent)

  @JvmField
  var lambda102: ComposableLambda = composableLambdaInstance(743581740, false, SliderContent)

  /**
   * lambda103 to lambda116 follow the same pattern: RootModuleLambda102 to 108, then
   * RootModuleComposableLambda109 to 115.
   */
  @JvmField
  var lambda103: ComposableLambda = composableLambdaInstance(-1198596725, false, RootModuleLambda102)

  @JvmField
  var lambda104: ComposableLambda = composableLambdaInstance(1154192106, false, RootModuleLambda103)

  @JvmField
  var lambda105: ComposableLambda = composableLambdaInstance(-787986359, false, RootModuleLambda104)

  @JvmField
  var lambda106: ComposableLambda = composableLambdaInstance(1564802472, false, RootModuleLambda105)

  @JvmField
  var lambda107: ComposableLambda = composableLambdaInstance(-377375993, false, RootModuleLambda106)

  @JvmField
  var lambda108: ComposableLambda = composableLambdaInstance(1975412838, false, RootModuleLambda107)

  @JvmField
  var lambda109: ComposableLambda = composableLambdaInstance(33234373, false, RootModuleLambda108)

  @JvmField
  var lambda110: ComposableLambda = composableLambdaInstance(-1908944092, false, RootModuleComposableLambda109)

  @JvmField
  var lambda111: ComposableLambda = composableLambdaInstance(443844739, false, RootModuleComposableLambda110)

  @JvmField
  var lambda112: ComposableLambda = composableLambdaInstance(665591469, false, RootModuleComposableLambda111)

  @JvmField
  var lambda113: ComposableLambda = composableLambdaInstance(-1276586996, false, RootModuleComposableLambda112)

  @JvmField
  var lambda114: ComposableLambda = composableLambdaInstance(1076201835, false, RootModuleComposableLambda113)

  @JvmField
  var lambda115: ComposableLambda = composableLambdaInstance(-865976630, false, RootModuleComposableLambda114)

  @JvmField
  var lambda116: ComposableLambda = composableLambdaInstance(1486812201, false, RootModuleComposableLambda115)

  /**
   * CompoundComponentPreviewLambda to CompoundComponentGLambda sit in adjacent fields lambda117 to
   * lambda122, but nothing in the code links them; each opens its own restart group.
   */
  @JvmField
  var lambda117: ComposableLambda = composableLambdaInstance(-455366264, false, CompoundComponentPreviewLambda)

  @JvmField
  var lambda118: ComposableLambda = composableLambdaInstance(1897422567, false, CompoundComponentSPreviewLambda)

  @JvmField
  var lambda119: ComposableLambda = composableLambdaInstance(-44755898, false, CompoundComponentSDPreviewLambda)

  @JvmField
  var lambda120: ComposableLambda = composableLambdaInstance(-1986934363, false, CompoundComponentELambda)

  @JvmField
  var lambda121: ComposableLambda = composableLambdaInstance(365854468, false, CompoundComponentFLambda)

  @JvmField
  var lambda122: ComposableLambda = composableLambdaInstance(587601198, false, CompoundComponentGLambda)

  @JvmField
  var lambda123: ComposableLambda = composableLambdaInstance(-1354577267, false, ThemeCompoundSamplePreviewContent)

  @JvmField
  var lambda124: ComposableLambda = composableLambdaInstance(998211564, false, ThemeCompoundSampleContentTwo)

  @JvmField
  var lambda125: ComposableLambda = composableLambdaInstance(-943966901, false, ThemeCompoundSampleContentThree)

  /**
   * The last run, lambda126 to lambda135, holds RootModuleLambda125 to 131 and then
   * RootModuleComposableLambda132 to 134.
   */
  @JvmField
  var lambda126: ComposableLambda = composableLambdaInstance(1408821930, false, RootModuleLambda125)

  @JvmField
  var lambda127: ComposableLambda = composableLambdaInstance(-533356535, false, RootModuleLambda126)

  @JvmField
  var lambda128: ComposableLambda = composableLambdaInstance(1819432296, false, RootModuleLambda127)

  @JvmField
  var lambda129: ComposableLambda = composableLambdaInstance(-122746169, false, RootModuleLambda128)

  @JvmField
  var lambda130: ComposableLambda = composableLambdaInstance(-2064924634, false, RootModuleLambda129)

  @JvmField
  var lambda131: ComposableLambda = composableLambdaInstance(287864197, false, RootModuleLambda130)

  @JvmField
  var lambda132: ComposableLambda = composableLambdaInstance(509610927, false, RootModuleLambda131)

  @JvmField
  var lambda133: ComposableLambda = composableLambdaInstance(-1432567538, false, RootModuleComposableLambda132)

  @JvmField
  var lambda134: ComposableLambda = composableLambdaInstance(920221293, false, RootModuleComposableLambda133)

  /**
   * lambda135 is declared last and so is created last when the object initializes.
   */
  @JvmField
  var lambda135: ComposableLambda = composableLambdaInstance(-1021957172, false, RootModuleComposableLambda134)

  // Typed accessors exposing each lambda as a (Composer, Int) -> Unit function.

  fun getLambda2(): (Composer, Int) -> Unit = lambda2 as (Composer, Int) -> Unit

  /**
   * The as-cast neither copies nor wraps, so getLambda3() returns the very object in lambda3 as
   * long as the field is not reassigned between the two reads.
   */
  fun getLambda3(): (Composer, Int) -> Unit = lambda3 as (Composer, Int) -> Unit

  /**
   * At runtime only the Function2 interface is checked, because the generic parameter and return
   * types are erased, so this cast succeeds for any ComposableLambda.
   */
  fun getLambda4(): (Composer, Int) -> Unit = lambda4 as (Composer, Int) -> Unit

  fun getLambda5(): (Composer, Int) -> Unit = lambda5 as (Composer, Int) -> Unit

  fun getLambda6(): (Composer, Int) -> Unit = lambda6 as (Composer, Int) -> Unit

  fun getLambda7(): (Composer, Int) -> Unit = lambda7 as (Composer, Int) -> Unit

  fun getLambda8(): (Composer, Int) -> Unit = lambda8 as (Composer, Int) -> Unit

  fun getLambda9(): (Composer, Int) -> Unit = lambda9 as (Composer, Int) -> Unit

  fun getLambda10(): (Composer, Int) -> Unit = lambda10 as (Composer, Int) -> Unit

  fun getLambda11(): (Composer, Int) -> Unit = lambda11 as (Composer, Int) -> Unit

  fun getLambda12(): (Composer, Int) -> Unit = lambda12 as (Composer, Int) -> Unit

  /**
   * Kotlin callers can also invoke lambda13 directly; the getter only fixes the static type so the
   * call site needs no cast of its own.
   */
  fun getLambda13(): (Composer, Int) -> Unit = lambda13 as (Composer, Int) -> Unit

  fun getLambda14(): (Composer, Int) -> Unit = lambda14 as (Composer, Int) -> Unit

  fun getLambda15(): (Composer, Int) -> Unit = lambda15 as (Composer, Int) -> Unit

  fun getLambda16(): (Composer, Int) -> Unit = lambda16 as (Composer, Int) -> Unit

  fun getLambda17(): (Composer, Int) -> Unit = lambda17 as (Composer, Int) -> Unit

  fun getLambda18(): (Composer, Int) -> Unit = lambda18 as (Composer, Int) -> Unit

  fun getLambda19(): (Composer, Int) -> Unit = lambda19 as (Composer, Int) -> Unit

  fun getLambda20(): (Composer, Int) -> Unit = lambda20 as (Composer, Int) -> Unit

  fun getLambda21(): (Composer, Int) -> Unit = lambda21 as (Composer, Int) -> Unit

  fun getLambda22(): (Composer, Int) -> Unit = lambda22 as (Composer, Int) -> Unit

  fun getLambda23(): (Composer, Int) -> Unit = lambda23 as (Composer, Int) -> Unit

  fun getLambda24(): (Composer, Int) -> Unit = lambda24 as (Composer, Int) -> Unit

  fun getLambda25(): (Composer, Int) -> Unit = lambda25 as (Composer, Int) -> Unit

  fun getLambda26(): (Composer, Int) -> Unit = lambda26 as (Composer, Int) -> Unit

  fun getLambda27(): (Composer, Int) -> Unit = lambda27 as (Composer, Int) -> Unit

  /**
   * Example: getLambda28()(composer, 0) runs TogglePreviewContent inside a group keyed 2098935323
   * and gives the caller Unit.
   */
  fun getLambda28(): (Composer, Int) -> Unit = lambda28 as (Composer, Int) -> Unit

  fun getLambda29(): (Composer, Int) -> Unit = lambda29 as (Composer, Int) -> Unit

  fun getLambda30(): (Composer, Int) -> Unit = lambda30 as (Composer, Int) -> Unit

  fun getLambda31(): (Composer, Int) -> Unit = lambda31 as (Composer, Int) -> Unit

  fun getLambda32(): (Composer, Int) -> Unit = lambda32 as (Composer, Int) -> Unit

  fun getLambda33(): (Composer, Int) -> Unit = lambda33 as (Composer, Int) -> Unit

  fun getLambda34(): (Composer, Int) -> Unit = lambda34 as (Composer, Int) -> Unit

  fun getLambda35(): (Composer, Int) -> Unit = lambda35 as (Composer, Int) -> Unit

  fun getLambda36(): (Composer, Int) -> Unit = lambda36 as (Composer, Int) -> Unit

  fun getLambda37(): (Composer, Int) -> Unit = lambda37 as (Composer, Int) -> Unit

  fun getLambda38(): (Composer, Int) -> Unit = lambda38 as (Composer, Int) -> Unit

  fun getLambda39(): (Composer, Int) -> Unit = lambda39 as (Composer, Int) -> Unit

  fun getLambda40(): (Composer, Int) -> Unit = lambda40 as (Composer, Int) -> Unit

  fun getLambda41(): (Composer, Int) -> Unit = lambda41 as (Composer, Int) -> Unit

  fun getLambda42(): (Composer, Int) -> Unit = lambda42 as (Composer, Int) -> Unit

  /**
   * A ComposableLambda cannot fail this cast, since that interface already extends the
   * two-argument function type; failures would instead come from the block when invoked.
   */
  fun getLambda43(): (Composer, Int) -> Unit = lambda43 as (Composer, Int) -> Unit

  fun getLambda44(): (Composer, Int) -> Unit = lambda44 as (Composer, Int) -> Unit

  fun getLambda45(): (Composer, Int) -> Unit = lambda45 as (Composer, Int) -> Unit

  fun getLambda46(): (Composer, Int) -> Unit = lambda46 as (Composer, Int) -> Unit

  fun getLambda47(): (Composer, Int) -> Unit = lambda47 as (Composer, Int) -> Unit

  fun getLambda48(): (Composer, Int) -> Unit = lambda48 as (Composer, Int) -> Unit

  fun getLambda49(): (Composer, Int) -> Unit = lambda49 as (Composer, Int) -> Unit

  fun getLambda50(): (Composer, Int) -> Unit = lambda50 as (Composer, Int) -> Unit

  fun getLambda51(): (Composer, Int) -> Unit = lambda51 as (Composer, Int) -> Unit

  fun getLambda52(): (Composer, Int) -> Unit = lambda52 as (Composer, Int) -> Unit

  fun getLambda53(): (Composer, Int) -> Unit = lambda53 as (Composer, Int) -> Unit

  fun getLambda54(): (Composer, Int) -> Unit = lambda54 as (Composer, Int) -> Unit

  fun getLambda55(): (Composer, Int) -> Unit = lambda55 as (Composer, Int) -> Unit

  fun getLambda56(): (Composer, Int) -> Unit = lambda56 as (Composer, Int) -> Unit

  fun getLambda57(): (Composer, Int) -> Unit = lambda57 as (Composer, Int) -> Unit

  fun getLambda58(): (Composer, Int) -> Unit = lambda58 as (Composer, Int) -> Unit

  fun getLambda59(): (Composer, Int) -> Unit = lambda59 as (Composer, Int) -> Unit

  fun getLambda60(): (Composer, Int) -> Unit = lambda60 as (Composer, Int) -> Unit

  fun getLambda61(): (Composer, Int) -> Unit = lambda61 as (Composer, Int) -> Unit

  fun getLambda62(): (Composer, Int) -> Unit = lambda62 as (Composer, Int) -> Unit

  /**
   * Each call reads the field anew, so a caller that caches getLambda63()'s result keeps the
   * instance from that moment, unaffected by later writes to lambda63.
   */
  fun getLambda63(): (Composer, Int) -> Unit = lambda63 as (Composer, Int) -> Unit

  fun getLambda64(): (Composer, Int) -> Unit = lambda64 as (Composer, Int) -> Unit

  fun getLambda65(): (Composer, Int) -> Unit = lambda65 as (Composer, Int) -> Unit

  fun getLambda66(): (Composer, Int) -> Unit = lambda66 as (Composer, Int) -> Unit

  fun getLambda67(): (Composer, Int) -> Unit = lambda67 as (Composer, Int) -> Unit

  fun getLambda68(): (Composer, Int) -> Unit = lambda68 as (Composer, Int) -> Unit

  fun getLambda69(): (Composer, Int) -> Unit = lambda69 as (Composer, Int) -> Unit

  fun getLambda70(): (Composer, Int) -> Unit = lambda70 as (Composer, Int) -> Unit

  fun getLambda71(): (Composer, Int) -> Unit = lambda71 as (Composer, Int) -> Unit

  fun getLambda72(): (Composer, Int) -> Unit = lambda72 as (Composer, Int) -> Unit

  fun getLambda73(): (Composer, Int) -> Unit = lambda73 as (Composer, Int) -> Unit

  fun getLambda74(): (Composer, Int) -> Unit = lambda74 as (Composer, Int) -> Unit

  fun getLambda75(): (Composer, Int) -> Unit = lambda75 as (Composer, Int) -> Unit

  fun getLambda76(): (Composer, Int) -> Unit = lambda76 as (Composer, Int) -> Unit

  fun getLambda77(): (Composer, Int) -> Unit = lambda77 as (Composer, Int) -> Unit

  fun getLambda78(): (Composer, Int) -> Unit = lambda78 as (Composer, Int) -> Unit

  fun getLambda79(): (Composer, Int) -> Unit = lambda79 as (Composer, Int) -> Unit

  fun getLambda80(): (Composer, Int) -> Unit = lambda80 as (Composer, Int) -> Unit

  fun getLambda81(): (Composer, Int) -> Unit = lambda81 as (Composer, Int) -> Unit

  fun getLambda82(): (Composer, Int) -> Unit = lambda82 as (Composer, Int) -> Unit

  /**
   * The returned function runs its block under group key -1543015866 whether it was obtained from
   * the field or from this getter.
   */
  fun getLambda83(): (Composer, Int) -> Unit = lambda83 as (Composer, Int) -> Unit

  fun getLambda84(): (Composer, Int) -> Unit = lambda84 as (Composer, Int) -> Unit

  fun getLambda85(): (Composer, Int) -> Unit = lambda85 as (Composer, Int) -> Unit

  fun getLambda86(): (Composer, Int) -> Unit = lambda86 as (Composer, Int) -> Unit

  fun getLambda87(): (Composer, Int) -> Unit = lambda87 as (Composer, Int) -> Unit

  fun getLambda88(): (Composer, Int) -> Unit = lambda88 as (Composer, Int) -> Unit

  fun getLambda89(): (Composer, Int) -> Unit = lambda89 as (Composer, Int) -> Unit

  fun getLambda90(): (Composer, Int) -> Unit = lambda90 as (Composer, Int) -> Unit

  fun getLambda91(): (Composer, Int) -> Unit = lambda91 as (Composer, Int) -> Unit

  fun getLambda92(): (Composer, Int) -> Unit = lambda92 as (Composer, Int) -> Unit

  fun getLambda93(): (Composer, Int) -> Unit = lambda93 as (Composer, Int) -> Unit

  fun getLambda94(): (Composer, Int) -> Unit = lambda94 as (Composer, Int) -> Unit

  fun getLambda95(): (Composer, Int) -> Unit = lambda95 as (Composer, Int) -> Unit

  fun getLambda96(): (Composer, Int) -> Unit = lambda96 as (Composer, Int) -> Unit

  fun getLambda97(): (Composer, Int) -> Unit = lambda97 as (Composer, Int) -> Unit

  fun getLambda98(): (Composer, Int) -> Unit = lambda98 as (Composer, Int) -> Unit

  fun getLambda99(): (Composer, Int) -> Unit = lambda99 as (Composer, Int) -> Unit

  fun getLambda100(): (Composer, Int) -> Unit = lambda100 as (Composer, Int) -> Unit

  fun getLambda101(): (Composer, Int) -> Unit = lambda101 as (Composer, Int) -> Unit

  fun getLambda102(): (Composer, Int) -> Unit = lambda102 as (Composer, Int) -> Unit

  /**
   * A nonzero changed mask tells the instance what the caller already knows about parameter
   * changes; getLambda103's result forwards it after ORing in its own same-or-different bits.
   */
  fun getLambda103(): (Composer, Int) -> Unit = lambda103 as (Composer, Int) -> Unit

  fun getLambda104(): (Composer, Int) -> Unit = lambda104 as (Composer, Int) -> Unit

  fun getLambda105(): (Composer, Int) -> Unit = lambda105 as (Composer, Int) -> Unit

  fun getLambda106(): (Composer, Int) -> Unit = lambda106 as (Composer, Int) -> Unit

  fun getLambda107(): (Composer, Int) -> Unit = lambda107 as (Composer, Int) -> Unit

  fun getLambda108(): (Composer, Int) -> Unit = lambda108 as (Composer, Int) -> Unit

  fun getLambda109(): (Composer, Int) -> Unit = lambda109 as (Composer, Int) -> Unit

  fun getLambda110(): (Composer, Int) -> Unit = lambda110 as (Composer, Int) -> Unit

  fun getLambda111(): (Composer, Int) -> Unit = lambda111 as (Composer, Int) -> Unit

  fun getLambda112(): (Composer, Int) -> Unit = lambda112 as (Composer, Int) -> Unit

  fun getLambda113(): (Composer, Int) -> Unit = lambda113 as (Composer, Int) -> Unit

  fun getLambda114(): (Composer, Int) -> Unit = lambda114 as (Composer, Int) -> Unit

  fun getLambda115(): (Composer, Int) -> Unit = lambda115 as (Composer, Int) -> Unit

  fun getLambda116(): (Composer, Int) -> Unit = lambda116 as (Composer, Int) -> Unit

  fun getLambda117(): (Composer, Int) -> Unit = lambda117 as (Composer, Int) -> Unit

  fun getLambda118(): (Composer, Int) -> Unit = lambda118 as (Composer, Int) -> Unit

  fun getLambda119(): (Composer, Int) -> Unit = lambda119 as (Composer, Int) -> Unit

  fun getLambda120(): (Composer, Int) -> Unit = lambda120 as (Composer, Int) -> Unit

  fun getLambda121(): (Composer, Int) -> Unit = lambda121 as (Composer, Int) -> Unit

  fun getLambda122(): (Composer, Int) -> Unit = lambda122 as (Composer, Int) -> Unit

  /**
   * lambda123 is non-null by type, but a null written from Java reaches this cast to a non-null
   * function type and throws there.
   */
  fun getLambda123(): (Composer, Int) -> Unit = lambda123 as (Composer, Int) -> Unit

  fun getLambda124(): (Composer, Int) -> Unit = lambda124 as (Composer, Int) -> Unit

  fun getLambda125(): (Composer, Int) -> Unit = lambda125 as (Composer, Int) -> Unit

  fun getLambda126(): (Composer, Int) -> Unit = lambda126 as (Composer, Int) -> Unit

  fun getLambda127(): (Composer, Int) -> Unit = lambda127 as (Composer, Int) -> Unit

  fun getLambda128(): (Composer, Int) -> Unit = lambda128 as (Composer, Int) -> Unit

  fun getLambda129(): (Composer, Int) -> Unit = lambda129 as (Composer, Int) -> Unit

  fun getLambda130(): (Composer, Int) -> Unit = lambda130 as (Composer, Int) -> Unit

  fun getLambda131(): (Composer, Int) -> Unit = lambda131 as (Composer, Int) -> Unit

  fun getLambda132(): (Composer, Int) -> Unit = lambda132 as (Composer, Int) -> Unit

  fun getLambda133(): (Composer, Int) -> Unit = lambda133 as (Composer, Int) -> Unit

  fun getLambda134(): (Composer, Int) -> Unit = lambda134 as (Composer, Int) -> Unit

  /**
   * getLambda135 closes the accessor list and, like every getter above it, reads the field with
   * its own number.
   */
  fun getLambda135(): (Composer, Int) -> Unit = lambda135 as (Composer, Int) -> Unit
}
