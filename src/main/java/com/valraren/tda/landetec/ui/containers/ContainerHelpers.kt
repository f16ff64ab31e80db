/*
 * Stateless helpers grouped by the API they wrap: vector path building on a caller-owned
 * PathBuilder, Parcel item reading into a list with an advancing index, string assembly through
 * StringBuilder or concatenation, Compose height spacers, a fixed sequence of SQL statements, and
 * a list filter exposed through Function.apply. The object holds no fields, so any state lives in
 * the builders, parcels, lists and databases passed in. The path helpers are meant to be chained:
 * a start helper creates a builder positioned with moveTo, and the append helpers extend it and
 * usually close the current subpath.
 */
package com.valraren.tda.landetec.ui.containers

import android.os.Parcel
import android.os.Parcelable
import androidx.arch.core.util.Function
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI

/**
 * Implementing Function lets the object be passed wherever a category-list mapper is expected,
 * with apply as that mapping.
 */
object ContainerHelpers : Function<List<ValmeLioProductsUI.CategoryUIModel>, List<ValmeLioProductsUI.CategoryUIModel>> {
    fun buildMoveLinePath(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.lineTo(endX, endY)
        return builder
    }

    /**
     * Both offsets are relative to the current point, so starting at (0,0) with (10,0) then (0,10)
     * traces (10,0) and (10,10) before close returns to (0,0). The returned list is every node in
     * the builder, including any earlier moveTo.
     */
    fun appendRelativeLinesClosed(
        builder: PathBuilder,
        firstDx: Float,
        firstDy: Float,
        secondDx: Float,
        secondDy: Float,
    ): List<PathNode> {
        builder.lineToRelative(firstDx, firstDy)
        builder.lineToRelative(secondDx, secondDy)
        builder.close()
        return builder.nodes
    }

    /**
     * In a relative reflective curve the first control point is the mirror of the previous curve's
     * second control point, (dx1,dy1) is the second control point and (dx2,dy2) the end point, all
     * offsets from the current point.
     */
    fun appendReflectiveCurveClosed(
        builder: PathBuilder,
        dx1: Float,
        dy1: Float,
        dx2: Float,
        dy2: Float,
    ): List<PathNode> {
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
        builder.close()
        return builder.nodes
    }

    /**
     * The creator reads from the parcel's current position, which moves it forward, and the
     * returned index+step (e.g. 3 with step 1 gives 4) lets a caller loop over a counted run.
     */
    fun addCreatedParcelItem(
        creator: Parcelable.Creator<*>,
        parcel: Parcel,
        items: ArrayList<Any?>,
        index: Int,
        step: Int,
    ): Int {
        items.add(creator.createFromParcel(parcel))
        return index + step
    }

    /**
     * The item class's loader is used to resolve the stored class, and a null read from the parcel
     * is still added to the list.
     */
    fun addParcelableItemOfClass(
        itemClass: Class<*>,
        parcel: Parcel,
        items: ArrayList<Any?>,
        index: Int,
        step: Int,
    ): Int {
        items.add(parcel.readParcelable(itemClass.classLoader))
        return index + step
    }

    /**
     * Kotlin's toString on a null String gives "null", so a null item adds 4; for example null
     * with accumulator 3 gives 7.
     */
    fun sumStringLength(item: String?, accumulator: Int): Int {
        return item.toString().length + accumulator
    }

    fun startPath(startX: Float, startY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        return builder
    }

    fun startRelativeLinePath(
        startX: Float,
        startY: Float,
        dx: Float,
        dy: Float,
    ): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.lineToRelative(dx, dy)
        return builder
    }

    /**
     * The capacity only presizes the buffer, and the hash code is appended in decimal, so "T" with
     * 42 gives "T42".
     */
    fun concatWithCapacity(
        capacity: Int,
        tag: String,
        receiverHashCode: Int,
    ): String {
        return StringBuilder(capacity).append(tag).append(receiverHashCode).toString()
    }

    /**
     * The list is rendered through its toString, so prefix "a" with [1, 2] and suffix "b" gives
     * "a[1, 2]b".
     */
    fun concatWithList(
        prefix: String,
        values: List<*>,
        suffix: String,
    ): String {
        return prefix + values + suffix
    }

    fun concatWithBoolean(
        prefix: String,
        value: Boolean,
        suffix: String,
    ): String {
        return prefix + value + suffix
    }

    /**
     * The builder is changed in place and its whole content is returned, including any text it
     * held before this call.
     */
    fun appendMixedToBuilder(
        builder: StringBuilder,
        prefix: String,
        tag: String,
        decoratedReceiver: Boolean,
        renderValue: String,
    ): String {
        builder.append(prefix).append(tag).append(decoratedReceiver).append(renderValue)
        return builder.toString()
    }

    fun appendListsToBuilder(
        builder: StringBuilder,
        captures: List<*>,
        separator: String,
        actual: List<*>,
        suffix: String,
    ): String {
        builder.append(captures).append(separator).append(actual).append(suffix)
        return builder.toString()
    }

    fun newStringBuilderWithParts(
        capacity: Int,
        prefix: String,
        first: String,
        second: String,
        third: String,
    ): StringBuilder {
        return StringBuilder(capacity).append(prefix).append(first).append(second).append(third)
    }

    fun buildTypeMarkerString(prefix: String, marker: Any, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(marker).append(suffix)
    }

    fun buildBooleanString(
        prefix: String,
        value: Boolean,
        middle: String,
        suffix: String,
        tail: String,
    ): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(middle).append(suffix).append(tail)
    }

    /**
     * Unlike appendRelativeLinesClosed, both points here are absolute coordinates.
     */
    fun appendLinesClosed(
        builder: PathBuilder,
        firstX: Float,
        firstY: Float,
        secondX: Float,
        secondY: Float,
    ): List<PathNode> {
        builder.lineTo(firstX, firstY)
        builder.lineTo(secondX, secondY)
        builder.close()
        return builder.nodes
    }

    /**
     * Taking Modifier.Companion means the spacer always starts from an empty modifier chain; the
     * Int overload below converts and delegates here.
     */
    @Composable
    fun addHeightSpacer(height: Float, modifier: Modifier.Companion) {
        Spacer(modifier.height(height.dp))
    }

    @Composable
    fun addHeightSpacer(height: Int, modifier: Modifier.Companion) {
        addHeightSpacer(height.toFloat(), modifier)
    }

    /**
     * A null tint falls back to -1 for the icon resource, and the model is added at the end of the
     * given container.
     */
    fun addSeparatorModel(
        separatorId: Int,
        tint: Int? = -1,
        tintColor: Int? = null,
        size: Int = -1,
        container: MutableList<in SeparatorViewModel>,
    ) {
        container.add(SeparatorViewModel(separatorId, iconResource = tint ?: -1))
    }

    /**
     * The line first goes to (startX, startY) in absolute terms, then moves vertically by dy from
     * there before closing.
     */
    fun appendVerticalLineClosed(builder: PathBuilder, startX: Float, startY: Float, dy: Float) {
        builder.lineTo(startX, startY)
        builder.verticalLineToRelative(dy)
        builder.close()
    }

    /**
     * No close is issued, so the subpath stays open and later segments continue from (startX+dx,
     * startY+dy).
     */
    fun appendHorizontalVerticalPath(
        builder: PathBuilder,
        startX: Float,
        startY: Float,
        dx: Float,
        dy: Float,
    ) {
        builder.moveTo(startX, startY)
        builder.horizontalLineToRelative(dx)
        builder.verticalLineToRelative(dy)
    }

    /**
     * The statements run one after another in argument order; if any call throws, the statements
     * after it are not reached.
     */
    fun executeStatements(
        db: SupportSQLiteDatabase,
        tableName: String,
        disableFk: String,
        deleteStatement: String,
        vacuumStatement: String,
        rowCountStatement: String,
        enableFk: String,
    ) {
        db.execSQL(disableFk)
        db.execSQL(deleteStatement)
        db.execSQL(vacuumStatement)
        db.execSQL(rowCountStatement)
        db.execSQL(enableFk)
    }

    fun requireNonNullPairs(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
        sixth: String,
        seventh: String,
        eighth: String,
    ) {
        // Only the non-null checks on the parameters are performed.
    }

    /**
     * Booleans are appended as "true" or "false", and the builder is changed in place with nothing
     * returned.
     */
    fun appendAllTo(
        builder: StringBuilder,
        tag: String,
        detail: String,
        exoplayerEnabled: Boolean,
        message: String,
    ) {
        builder.append(tag).append(detail).append(exoplayerEnabled).append(message)
    }

    fun appendListsTo(
        builder: StringBuilder,
        available: List<*>,
        separator: String,
        chosen: List<*>,
        suffix: String,
    ) {
        builder.append(available).append(separator).append(chosen).append(suffix)
    }

    /**
     * Only entryClass and viewModelClass decide the result: it is true when viewModelClass is
     * entryClass itself or one of its subtypes.
     */
    fun isAssignableFromChecked(
        keySuffix: String,
        valueSuffix: String,
        entryClass: Class<*>,
        modelClassName: String,
        handle: SavedStateHandle,
        factoryName: String,
        viewModelClass: Class<*>,
    ): Boolean {
        return entryClass.isAssignableFrom(viewModelClass)
    }

    /**
     * filterIsInstance builds a new list that keeps only elements whose runtime type is
     * CategoryUIModel, which drops nulls or mismatched elements that got in through unchecked
     * generics.
     */
    override fun apply(input: List<ValmeLioProductsUI.CategoryUIModel>): List<ValmeLioProductsUI.CategoryUIModel> {
        return input.filterIsInstance(ValmeLioProductsUI.CategoryUIModel::class.java)
    }
}

/**
 * A vertical gap of [height] dp.
 */
@Composable
fun addHeightSpacer(height: Float, modifier: Modifier = Modifier) {
    // Unlike the object's version, the caller's modifier chain is kept, and the height is added at
    // its end.
    Spacer(modifier.height(height.dp))
}

/**
 * The same gap for a whole number of dp.
 */
@Composable
fun addHeightSpacer(height: Int, modifier: Modifier = Modifier) {
    addHeightSpacer(height.toFloat(), modifier)
}
