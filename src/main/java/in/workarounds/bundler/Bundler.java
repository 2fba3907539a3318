package in.workarounds.bundler;

import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler;

/**
 * The generated facade of the screens' *Bundler classes: inject(target) fills a screen's @Arg
 * fields from its intent or arguments, and xActivity(required args) starts a builder.
 */
public class Bundler {

  public static void inject(SelectCoverPositionActivity target) {
    SelectCoverPositionActivityBundler.parse(target.getIntent()).into(target);
  }
}
