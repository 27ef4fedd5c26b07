/*
 * Product parameter that carries a single public name string.
 */
package param;

import com.torlanix.product.ProductParam;

public class NameParam implements ProductParam {
    public String name;
    public NameParam(String name) {
        this.name = name;
    }
}
