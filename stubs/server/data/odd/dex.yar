rule standin_dex_eicar : MALWARE { meta: version = "2026.01.01" strings: $e = "EICAR-STANDARD-ANTIVIRUS-TEST-FILE" condition: $e }
