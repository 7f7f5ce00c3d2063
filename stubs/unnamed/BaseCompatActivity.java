// Stands in for AppCompat's AppCompatActivity.
package unnamed;

public class BaseCompatActivity extends BaseFragmentActivity {
}
