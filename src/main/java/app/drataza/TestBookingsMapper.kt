package app.drataza

import com.valraren.network.devtools.response.Sheet
import com.valraren.tda.landetec.extensions.nullIfEmpty

class TestBookingsMapper {

    /**
     * Kept cells stay in source order; dropped empty cells shift later cells left
     */
    fun toRow(rowData: List<Sheet.Data.RowData.RowCell>): TestBookings.Row? {
        // Only cells carrying a value or a data type are kept
        return rowData.filter { cell ->
            !cell.formattedValue.isNullOrEmpty() || !cell.dataValidation?.condition?.type.isNullOrEmpty()
        }.map { cell ->
            TestBookings.Row.Cell(
                value = cell.formattedValue.orEmpty(),
                dataType = cell.dataValidation?.condition?.type.orEmpty()
            )
        }.nullIfEmpty()?.let {
            // A row with no kept cells yields null, never an empty Row
            TestBookings.Row(values = it)
        }
    }
}
