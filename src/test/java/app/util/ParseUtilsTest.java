/*
 * Checks that ParseUtils takes the coupon deduction from the row keyed discount_amount in the
 * details JSON's data array and ignores other rows such as the hint. When that row is absent, the
 * result is 0.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParseUtilsTest {

    @Test
    public void couponDeductionComesFromTheDiscountRowOfTheDetails() {
        String details = "{\"data\":[{\"key\":\"hint\",\"title\":\"提示\",\"value\":\"9\",\"is_show\":1},"
                + "{\"key\":\"discount_amount\",\"title\":\"优惠\",\"value\":\"20.50\",\"is_show\":1}]}";
        assertEquals(20.5, ParseUtils.parseDiscount(details), 0);
        assertEquals(20.5, ParseUtils.getDiscount(details), 0);
        // The raw value string keeps its trailing zero, unlike the parsed double.
        assertEquals("20.50", ParseUtils.parseDetailsValue(details));
        String none = "{\"data\":[{\"key\":\"hint\",\"title\":\"提示\",\"value\":\"9\",\"is_show\":1}]}";
        assertEquals(0, ParseUtils.parseDiscount(none), 0);
    }
}
