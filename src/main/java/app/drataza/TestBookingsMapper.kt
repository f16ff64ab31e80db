package app.drataza

import com.valraren.network.devtools.response.Sheet

class TestBookingsMapper {

    /**
     * Every cell is kept in source order, an empty one with empty strings, so each cell stays
     * under its column's header
     */
    fun toRow(rowData: List<Sheet.Data.RowData.RowCell>): TestBookings.Row? {
        return rowData.map { cell ->
            TestBookings.Row.Cell(
                value = cell.formattedValue.orEmpty(),
                dataType = cell.dataValidation?.condition?.type.orEmpty()
            )
        }.takeIf { cells ->
            // Only a row with some cell carrying a value or a data type is kept
            cells.any { it.value.isNotEmpty() || it.dataType.isNotEmpty() }
        }?.let {
            // A row with no such cell yields null, never an empty Row
            TestBookings.Row(values = it)
        }
    }
}
