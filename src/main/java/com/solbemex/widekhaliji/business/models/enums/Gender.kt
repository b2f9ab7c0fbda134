/*
 * Gender values whose fullName is read from LabelHandler once, when the enum first loads.
 */
package com.solbemex.widekhaliji.business.models.enums

import com.solbemex.widekhaliji.labels.LabelHandler

enum class Gender(val fullName: String) {
    M(LabelHandler.getLabelForKey("generic_gender_male")), F(
        LabelHandler.getLabelForKey("generic_gender_female")
    );
}
