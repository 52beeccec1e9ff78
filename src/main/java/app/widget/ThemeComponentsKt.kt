/*
 * Declares themed UI functions that each take a ColorPalette, a composer and an Int of change
 * flags. Each one either skips its body or emits content through content objects such as
 * SwitchContent or LabelContent. Each function folds per-argument checks from composer.f or
 * composer.g into a dirty Int, with one slot per parameter. It then compares a masked value to
 * decide whether only composer.L() runs. Where a defaults Int is present, it marks omitted
 * arguments, which then get null, false or a fixed value, and every function ends by storing a
 * lambda that calls itself again with bit 0 of changed set.
 */
package app.widget

import android.content.Context
import java.util.regex.Pattern

/**
 * ThemedInfoCard subtracts all four spacing values together from the screen width, 14 + 16 + 10 +
 * 11 = 51, plus the extra 4. LargeSpacing is also the value given to b_2.j0 in ThemedSectionText.
 */
val LargeSpacing = 16f

val MediumSpacing = 14f

val SmallSpacing = 10f

val XSmallSpacing = 11f

/**
 * Passed through b_2.Q to size the header row in ThemedInfoCard and ThemedLabel.
 */
val HeaderHeight = 26f

fun ThemedSwitch(colors: ColorPalette, checked: Boolean, composer: t.m_2, changed: Int) {
    composer.R(-286803636)
    // Example: with changed 0 and both checks false, the value is 2 or 16 = 18, which survives the
    // 0x13 mask, so the body is skipped when composer.x() is true. A true from either check gives
    // 4 or 32 instead and forces the else branch.
    if ((((if (composer.f(colors)) 4 else 2) or changed or (if (composer.g(checked)) 32 else 16)) and 0x13) == 18 && composer.x()) {
        composer.L()
    } else {
        a.a_2.c(null, 1, A.e_2.b(composer, -147296664, SwitchContent(colors, checked, 1)), composer, 3072, 3)
    }
    // Stores a lambda that repeats this call with the same colors and checked and with bit 0 of
    // changed set; the Int the lambda receives is ignored.
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedSwitch(colors, checked, c, changed or 1) }
}

fun ThemedInfoCard(scope: O0.s_2, colors: ColorPalette, text: String, style: H0.t_2, composer: t.m_2, changed: Int) {
    composer.R(-515454569)
    // The colors (16/32), text (128/256) and style (1024/2048) slots are computed only when the
    // matching bits of changed are clear; a slot the caller already filled is kept as passed.
    var dirty = if ((changed and 0x30) == 0) (if (composer.f(colors)) 32 else 16) or changed else changed
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(text)) 256 else 128)
    }
    // 0x491 keeps bit 0 and the low bit of each of the three slots. It equals 1168 = 1024 + 128 +
    // 16 only when all three checks reported no change.
    if (((if ((changed and 0xc00) == 0) dirty or (if (composer.f(style)) 2048 else 1024) else dirty) and 0x491) == 1168 && composer.x()) {
        composer.L()
    } else {
        val normalized = normalizeWhitespace(text)
        val screenWidth = F.b_2.b((composer.i(H0.j_2.a) as F.b_2).a)
        val padding = ScreenPadding
        // width left for the text after paddings and spacings, never below 64
        val available = screenWidth - padding - padding - MediumSpacing - LargeSpacing - SmallSpacing - XSmallSpacing - 4
        // Example: a screen width of 400 leaves 400 - 2 × ScreenPadding - 55, since the five
        // constant terms add up to 14 + 16 + 10 + 11 + 4.
        val width = android.support.v4.media.session.b_2.m(F.a_2(available), F.a_2(64f)) as F.a_2
        composer.Q(-1430577403)
        val base = android.support.v4.media.session.b_2.Q(android.support.v4.media.session.b_2.G(H0.n_2.a), HeaderHeight)
        // Tablets get 11f through R1.w_2.a and other devices get 14f; isTablet reads the Context
        // from composer.i(H0.j_2.b).
        val modifier = if (isTablet(composer.i(H0.j_2.b) as Context)) R1.w_2.a(base, 11f) else R1.w_2.a(base, 14f)
        composer.o(false)
        composer.Q(-1224400529)
        // or evaluates every operand, so composer.f runs for colors, normalized and style, and
        // composer.c for the width, on each pass even after an earlier one reports a change.
        val invalid = composer.f(colors) or composer.f(normalized) or composer.f(style)
        val widthValue = width.a
        val widthChanged = invalid or composer.c(widthValue)
        var remembered = composer.G()
        // A new InfoTextFactory is built and stored with composer.Y only when a check reports a
        // change or composer.G() returns t.j_2.a. Otherwise the earlier factory is reused, so its
        // captured text and width match the latest checked inputs.
        if (widthChanged || remembered === t.j_2.a) {
            remembered = InfoTextFactory(colors, normalized, style, widthValue)
            composer.Y(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val factory = remembered as Function1<Any?, Any?>
        composer.o(false)
        EmbeddedView(modifier, 1, factory, composer, 0, 0)
    }
    // scope is handed on to the stored lambda but is not read in the body.
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedInfoCard(scope, colors, text, style, c, changed or 1) }
}

fun ThemedSectionText(colors: ColorPalette, text: String, style: H0.t_2, composer: t.m_2, changed: Int) {
    composer.R(1970516479)
    // Example: with changed 0 and all three checks false, the value is 2 + 16 + 128 = 146, which
    // equals the result after the 0x93 mask, so the body is skipped if composer.x() is true.
    if ((((if (composer.f(colors)) 4 else 2) or changed or (if (composer.f(text)) 32 else 16) or (if (composer.f(style)) 256 else 128)) and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        N8.b_2.a(
            android.support.v4.media.session.b_2.j0(LargeSpacing), O0.c_2.e,
            A.e_2.b(composer, -1777013151, SectionTextContent(0, style, colors, text)), composer, 384, 0
        )
    }
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedSectionText(colors, text, style, c, changed or 1) }
}

fun ThemedTitle(colors: ColorPalette, title: String, modifier: H0.n_2, maxLines: Int, composer: t.m_2, changed: Int) {
    composer.R(-1932306381)
    // 0x180 is always set, so modifier never gets a check of its own; the title slot holds 16 or
    // 32.
    val dirty = changed or (if (composer.f(colors)) 4 else 2) or (if (composer.f(title)) 32 else 16) or 0x180
    val usedModifier: H0.n_2
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.L()
        usedModifier = modifier
    } else {
        // The body draws with H0.n_2.a rather than the modifier argument, and the stored lambda
        // passes usedModifier, so after a drawing pass the repeat call also gets H0.n_2.a.
        usedModifier = H0.n_2.a
        val weight = TextWeight.BOLD
        val color = colors.textColor
        // (dirty shr 3) and 0xe moves the title slot into the low slot for StyledText: 16 becomes
        // 2 and 32 becomes 4, and 0xd80 is added on top. The text is drawn bold at 11f in
        // colors.textColor.
        StyledText(
            title, TextSpec(color, 11.0f, weight), usedModifier, maxLines, null, null, false, false, null, composer,
            ((dirty shr 3) and 0xe) or 0xd80, 496
        )
    }
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedTitle(colors, title, usedModifier, maxLines, c, changed or 1) }
}

fun ThemedSelectionCard(colors: ColorPalette, selected: Boolean, content: A.d_2, composer: t.m_2, changed: Int, defaults: Int) {
    composer.R(-942345097)
    var dirty = (if (composer.f(colors)) 4 else 2) or changed
    // Bit 2 of defaults marks selected as omitted. Its slot is then forced to 0x30 so it is not
    // checked, and the body treats it as false.
    val selectedDefault = defaults and 2
    if (selectedDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(selected)) 32 else 16)
    }
    var isSelected = selected
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        if (selectedDefault != 0) {
            isSelected = false
        }
        // The background is colors.badgeBackground with 50f through E3.b_2.f; horizontal padding
        // is 10f on both sides.
        val background = E3.b_2.f(E3.b_2.d(H0.n_2.a, colors.badgeBackground), 50f)
        val horizontal = 10f
        // a selected card gets less vertical padding
        N8.b_2.a(
            R1.w_2.X(background, horizontal, if (isSelected) 1f else 3f, horizontal, if (isSelected) 1f else 2f), O0.c_2.e,
            A.e_2.b(composer, -394907431, SelectionCardContent(content, 0)), composer, 384, 0
        )
    }
    // After a drawing pass that used the default, the stored lambda passes an explicit false.
    val finalSelected = isSelected
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedSelectionCard(colors, finalSelected, content, c, changed or 1, defaults) }
}

fun ThemedLabel(colors: ColorPalette, text: String, style: H0.t_2, composer: t.m_2, changed: Int) {
    composer.R(-453839363)
    // Each slot is filled from composer.f only when the caller left it clear in changed;
    // ThemedFieldLabel relies on this by passing only the colors slot.
    var dirty = if ((changed and 6) == 0) (if (composer.f(colors)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(text)) 32 else 16)
    }
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.f(style)) 256 else 128) else dirty) and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        val base = H0.n_2.a
        // The row chain is G, HeaderHeight via b_2.Q, colors.labelBackground, then 10f.
        // LabelContent gets 0 here, where ThemedButtonRow passes 1.
        a.a_2.c(
            E3.b_2.f(
                E3.b_2.d(
                    android.support.v4.media.session.b_2.Q(android.support.v4.media.session.b_2.G(base), HeaderHeight),
                    colors.labelBackground
                ), 10f
            ), 1, A.e_2.b(composer, 730989849, LabelContent(0, style, colors, text)), composer, 3072, 2
        )
        // After the row, p5.u0_2.a is called with base sized by 3f.
        p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(base, 3f), composer)
    }
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedLabel(colors, text, style, c, changed or 1) }
}

fun ThemedFieldLabel(colors: ColorPalette, view: MatchView, previousTitle: String?, composer: t.m_2, changed: Int, defaults: Int) {
    composer.R(-106971595)
    val baseDirty = (if (composer.f(colors)) 4 else 2) or changed or (if (composer.f(view)) 32 else 16)
    // Bit 4 of defaults marks previousTitle as omitted. Its slot is then forced to 0x180 and
    // previous becomes null in the body, so any non-blank title is shown.
    val previousDefault = defaults and 4
    val dirty = if (previousDefault != 0) {
        baseDirty or 0x180
    } else {
        baseDirty or (if (composer.f(previousTitle)) 256 else 128)
    }
    var previous = previousTitle
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        if (previousDefault != 0) {
            previous = null
        }
        val title = view.header.title
        // the label is shown only when it differs from the one before
        if (!title.isBlank() && title != previous) {
            // Both branches call composer.Q with their own key followed by composer.o(false), so
            // the Q/o pairing holds whether or not the label is drawn.
            composer.Q(75167523)
            // dirty and 0xe passes only the colors slot, so ThemedLabel finds the text and style
            // slots clear and checks them itself. Example: "Team" after "Team" draws nothing,
            // while "Team" after "Score" draws the label.
            ThemedLabel(colors, title, view.style, composer, dirty and 0xe)
            composer.o(false)
        } else {
            composer.Q(75238637)
            composer.o(false)
        }
    }
    val finalPrevious = previous
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedFieldLabel(colors, view, finalPrevious, c, changed or 1, defaults) }
}

fun ThemedPlaceholder(colors: ColorPalette, composer: t.m_2, changed: Int) {
    composer.R(1796048823)
    // Only colors has a slot here: the value after the mask of 3 equals 2 when its check reported
    // no change and bit 0 is clear.
    if ((((if (composer.f(colors)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
        composer.L()
    } else {
        Q1.O_2.a(null, 1, A.e_2.b(composer, -1416372307, PlaceholderContent(1, colors)), composer, 3072, 3)
    }
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedPlaceholder(colors, c, changed or 1) }
}

fun ThemedButtonRow(colors: ColorPalette, label: String, style: H0.t_2, composer: t.m_2, changed: Int) {
    composer.R(1183560781)
    if ((((if (composer.f(colors)) 4 else 2) or changed or (if (composer.f(label)) 32 else 16) or (if (composer.f(style)) 256 else 128)) and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        // This draws the same content as ThemedLabel's row, but without HeaderHeight and with
        // padding 8f and 4f via R1.w_2.W. LabelContent receives 1.
        a.a_2.c(
            R1.w_2.W(E3.b_2.f(E3.b_2.d(H0.n_2.a, colors.labelBackground), 10f), 8f, 4f), 1,
            A.e_2.b(composer, 1174473137, LabelContent(1, style, colors, label)), composer, 3072, 2
        )
    }
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedButtonRow(colors, label, style, c, changed or 1) }
}

fun ThemedSectionCard(
    colors: ColorPalette,
    sectionTitle: String,
    subtitle: String?,
    caption: String?,
    highlighted: Boolean,
    hideSubtitle: Boolean,
    note: String?,
    style: H0.t_2?,
    modifierTransform: ((H0.p_2, t.m_2, Int) -> H0.p_2)?,
    composer: t.m_2,
    changed: Int,
    defaults: Int
) {
    composer.R(-1488640819)
    // Slots: colors 2/4, sectionTitle 16/32, subtitle 128/256, caption 1024/2048, highlighted
    // 8192/16384, hideSubtitle 65536/131072, note 524288/1048576, style 4194304/8388608,
    // modifierTransform 33554432/67108864.
    var dirty = (if (composer.f(colors)) 4 else 2) or changed or (if (composer.f(sectionTitle)) 32 else 16)
    // Defaults bits 4, 8, 0x10, 0x20, 0x40 and 0x80 mark subtitle, caption, highlighted,
    // hideSubtitle, note and style as omitted, and each of these gets both slot bits set. Bit
    // 0x100 marks modifierTransform as omitted, and then only 33554432 is set.
    val subtitleDefault = defaults and 4
    var currentSubtitle = subtitle
    if (subtitleDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(subtitle)) 256 else 128)
    }
    val captionDefault = defaults and 8
    var currentCaption = caption
    if (captionDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(caption)) 2048 else 1024)
    }
    val highlightedDefault = defaults and 0x10
    dirty = if (highlightedDefault != 0) {
        dirty or 0x6000
    } else {
        dirty or (if (composer.g(highlighted)) 16384 else 8192)
    }
    val hideDefault = defaults and 0x20
    if (hideDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(hideSubtitle)) 131072 else 65536)
    }
    val noteDefault = defaults and 0x40
    var currentNote = note
    dirty = if (noteDefault != 0) {
        dirty or 0x180000
    } else {
        dirty or (if (composer.f(note)) 1048576 else 524288)
    }
    val styleDefault = defaults and 0x80
    dirty = if (styleDefault != 0) {
        dirty or 0xc00000
    } else {
        dirty or (if (composer.f(style)) 8388608 else 4194304)
    }
    dirty = dirty or (if ((defaults and 0x100) == 0 && composer.f(modifierTransform)) 67108864 else 33554432)
    var currentHighlighted = highlighted
    var currentHide = hideSubtitle
    val currentStyle: H0.t_2?
    val currentTransform: ((H0.p_2, t.m_2, Int) -> H0.p_2)?
    if ((dirty and 0x2492493) == 38347922 && composer.x()) {
        composer.L()
        currentTransform = modifierTransform
        currentStyle = style
    } else {
        composer.N()
        // With bit 0 of changed set and composer.v() false, the arguments are used as passed with
        // no defaults applied; only the transform slot is cleared if that argument was omitted.
        if ((changed and 1) != 0 && !composer.v()) {
            composer.L()
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
            currentTransform = modifierTransform
            currentStyle = style
        } else {
            if (subtitleDefault != 0) {
                currentSubtitle = null
            }
            if (captionDefault != 0) {
                currentCaption = null
            }
            if (highlightedDefault != 0) {
                currentHighlighted = false
            }
            if (hideDefault != 0) {
                currentHide = false
            }
            if (noteDefault != 0) {
                currentNote = null
            }
            currentStyle = if (styleDefault != 0) null else style
            if ((defaults and 0x100) != 0) {
                // An omitted transform becomes ModifierTransform(25), and its slot bits are
                // cleared from dirty.
                currentTransform = ModifierTransform(25)
                dirty = dirty and 0xe000000.inv()
            } else {
                currentTransform = modifierTransform
            }
        }
        composer.p()
        // The subtitle is dropped when hideSubtitle is true or it is null or blank, and the
        // caption is dropped when null or blank. The note is trimmed and dropped when empty, so "
        // " gives null and " Win " gives "Win".
        val shownSubtitle = if (currentHide || currentSubtitle.isNullOrBlank()) null else currentSubtitle
        val shownCaption = if (!currentCaption.isNullOrBlank()) currentCaption else null
        val shownNote = currentNote?.trim()?.takeIf { it.isNotEmpty() }
        val hasTitle = !sectionTitle.isBlank()
        // (dirty shr 21) and 0x70 moves the transform slot into bits 4 to 6, so 33554432 becomes
        // 16 and 67108864 becomes 32. The transform is called through !!, so modifierTransform
        // must be non-null unless bit 0x100 of defaults is set.
        Q1.O_2.a(
            currentTransform!!.invoke(android.support.v4.media.session.b_2.G(H0.n_2.a), composer, (dirty shr 21) and 0x70), 0,
            A.e_2.b(
                composer, -1699212905,
                SectionCardContent(colors, currentHighlighted, hasTitle, sectionTitle, shownNote, currentStyle, shownCaption, shownSubtitle)
            ),
            composer, 3072, 6
        )
    }
    val finalSubtitle = currentSubtitle
    val finalCaption = currentCaption
    val finalHighlighted = currentHighlighted
    val finalHide = currentHide
    val finalNote = currentNote
    // The lambda carries the resolved values, so a repeat call after defaults were applied passes
    // them explicitly while defaults stays the same.
    composer.q()?.d = { c: t.m_2, _: Int ->
        ThemedSectionCard(
            colors, sectionTitle, finalSubtitle, finalCaption, finalHighlighted, finalHide, finalNote, currentStyle,
            currentTransform, c, changed or 1, defaults
        )
    }
}

fun ThemedLogo(colors: ColorPalette, size: Float, composer: t.m_2, changed: Int) {
    composer.R(-159722495)
    var logoSize = size
    // size gets no check because 0x30 fills its slot, and the drawing below uses fixed 28.0f and
    // 20.0f.
    if ((((if (composer.f(colors)) 4 else 2) or changed or 0x30) and 0x13) == 18 && composer.x()) {
        composer.L()
    } else {
        // drawable ids: the logo variant follows the palette's theme icon
        val logoRes = if (colors.themeIcon == 2131231222) 2131231227 else 2131231226
        G3.g_2.a(
            H0.a_2(logoRes), "Goal Tracker",
            android.support.v4.media.session.b_2.Q(android.support.v4.media.session.b_2.q0(H0.n_2.a, 28.0f), 20.0f),
            0, null, composer, 48, 24
        )
        // After drawing, the stored lambda passes 28.0f; after a skip, it passes the original
        // size.
        logoSize = 28.0f
    }
    val finalSize = logoSize
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedLogo(colors, finalSize, c, changed or 1) }
}

fun ThemedBox(colors: ColorPalette, modifier: H0.p_2?, content: A.d_2, composer: t.m_2, changed: Int, defaults: Int) {
    composer.R(-668717204)
    var dirty = if ((changed and 6) == 0) (if (composer.f(colors)) 4 else 2) or changed else changed
    val modifierDefault = defaults and 2
    // Bit 2 of defaults marks modifier as omitted, and the body then uses H0.n_2.a.
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.f(content)) 256 else 128) else dirty) and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        if (modifierDefault != 0) {
            currentModifier = H0.n_2.a
        }
        // The chain starts from b_2.F on the modifier and d(J0.f_2.a), then adds background
        // D.a_2.a_4 through T0.i and a J0.E_2 step; BoxContent receives colors and content.
        val base = android.support.v4.media.session.b_2.F(currentModifier).d(J0.f_2.a)
        val backgroundColor = D.a_2.a_4
        N8.b_2.a(
            E3.b_2.d(base, T0.i(backgroundColor)).d(J0.E_2(T0.f_2())), null,
            A.e_2.b(composer, 321678030, BoxContent(0, colors, content)), composer, 384, 2
        )
    }
    val finalModifier = currentModifier
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedBox(colors, finalModifier, content, c, changed or 1, defaults) }
}

fun ThemedMessageCard(
    colors: ColorPalette,
    message: String,
    modifierTransform: ((H0.p_2, t.m_2, Int) -> H0.p_2)?,
    composer: t.m_2,
    changed: Int,
    defaults: Int
) {
    composer.R(-2018571364)
    var dirty = if ((changed and 6) == 0) (if (composer.f(colors)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(message)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // The transform slot is 128/256. When bit 4 of defaults marks it omitted, no check runs
        // and it reports 128.
        dirty = dirty or (if ((defaults and 4) == 0 && composer.f(modifierTransform)) 256 else 128)
    }
    var transform = modifierTransform
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        composer.N()
        // With bit 0 of changed set and composer.v() false, the passed transform is kept even when
        // omitted and only its slot bits are cleared. Otherwise an omitted transform becomes
        // ModifierTransform(26).
        if ((changed and 1) != 0 && !composer.v()) {
            composer.L()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else if ((defaults and 4) != 0) {
            transform = ModifierTransform(26)
            dirty = dirty and 0x380.inv()
        }
        composer.p()
        val card = innerModifier(colors)
        // The card chain is innerModifier, G, padding 5f and 6f, then 0f and 14f. (dirty shr 3)
        // and 0x70 moves the transform slot from 128/256 to 16/32, and transform must be non-null
        // here because it is called through !!.
        Q1.O_2.a(
            transform!!.invoke(
                R1.w_2.W(R1.w_2.W(android.support.v4.media.session.b_2.G(card), 5f, 6f), 0f, 14f), composer,
                (dirty shr 3) and 0x70
            ), 1, A.e_2.b(composer, -1049223450, MessageCardContent(colors, message, 4)), composer, 3072, 2
        )
    }
    val finalTransform = transform
    composer.q()?.d = { c: t.m_2, _: Int -> ThemedMessageCard(colors, message, finalTransform, c, changed or 1, defaults) }
}

/**
 * This builds the card background: H0.n_2.a, then G, then colors.cardBackground, then 10f through
 * E3.b_2.f.
 */
fun innerModifier(colors: ColorPalette): H0.p_2 {
    val base = H0.n_2.a
    return E3.b_2.f(E3.b_2.d(android.support.v4.media.session.b_2.G(base), colors.cardBackground), 10f)
}

/**
 * Example: "  a\r\n\tb  " becomes "  a  \tb  ", then " a b " after collapsing whitespace runs,
 * then "a b" after trim. Empty or all-whitespace input gives an empty string, and the pattern is
 * compiled again on each call.
 */
fun normalizeWhitespace(text: String): String {
    val singleLine = text.replace('\n', ' ').replace('\r', ' ')
    val pattern = Pattern.compile("\\s+")
    val collapsed = pattern.matcher(singleLine).replaceAll(" ")
    return collapsed.trim()
}
